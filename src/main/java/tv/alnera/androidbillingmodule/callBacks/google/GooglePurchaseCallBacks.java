package tv.alnera.androidbillingmodule.callBacks.google;

import java.util.Map;

import tv.alnera.androidbillingmodule.service.EnumPurchaseState;
import tv.alnera.androidbillingmodule.service.PurchaseData;
import tv.alnera.androidbillingmodule.service.strategy.PurchaseCallBack;

/**
 * Steps of a Google Play purchase: the update, its acknowledgement, and the errors of each.
 */
public interface GooglePurchaseCallBacks extends PurchaseCallBack {
    void onAcknowledgePurchaseStart();

    void onPurchaseAcknowledgeSuccess(PurchaseData purchaseData, Map<String, PurchaseData> purchases);

    void onAcknowledgePurchaseError(String message, EnumPurchaseState status);

    void onPurchaseUpdateError(String message, EnumPurchaseState status);

    void onGoogleServicesAuthError(EnumPurchaseState status);
}

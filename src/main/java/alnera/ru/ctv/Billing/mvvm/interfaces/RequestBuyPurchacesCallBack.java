package alnera.ru.ctv.Billing.mvvm.interfaces;

import java.util.Map;

import tv.alnera.androidbillingmodule.service.EnumPurchaseState;
import tv.alnera.androidbillingmodule.service.PurchaseData;

/**
 * Result of a purchase: the purchases the service reports afterwards, or why it failed.
 */
public interface RequestBuyPurchacesCallBack {
    void onSuccess(Map<String, PurchaseData> purchases, EnumPurchaseState state);

    void onError(String message, EnumPurchaseState state);
}

/*
 * Relays billing-module Google purchase events to a RequestBuyPurchacesCallBack. Acknowledge and
 * update errors pass their message and status to onError unchanged, and a successful acknowledge
 * hands its map argument to onSuccess. Start and Google-services auth events have empty bodies, so
 * the caller hears nothing from them.
 */
package valvovia.billing;

import java.util.Map;

import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyPurchacesCallBack;

import tv.alnera.androidbillingmodule.callBacks.google.GooglePurchaseCallBacks;
import tv.alnera.androidbillingmodule.service.EnumPurchaseState;
import tv.alnera.androidbillingmodule.service.PurchaseData;

public final class GooglePurchaseListener implements GooglePurchaseCallBacks {
    public final RequestBuyPurchacesCallBack callBack;

    public GooglePurchaseListener(RequestBuyPurchacesCallBack requestBuyPurchacesCallBack) {
        this.callBack = requestBuyPurchacesCallBack;
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.google.GooglePurchaseCallBacks
    public void onAcknowledgePurchaseError(String message, EnumPurchaseState status) {
        this.callBack.onError(message, status);
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.google.GooglePurchaseCallBacks
    public void onAcknowledgePurchaseStart() {
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.google.GooglePurchaseCallBacks
    public void onGoogleServicesAuthError(EnumPurchaseState status) {
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.google.GooglePurchaseCallBacks
    public void onPurchaseAcknowledgeSuccess(PurchaseData purchaseData, Map purchaseData2) {
        // Only the second argument, the map, is forwarded; the PurchaseData is dropped and the
        // reported state is OK whatever the input.
        this.callBack.onSuccess(purchaseData2, EnumPurchaseState.OK);
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.google.GooglePurchaseCallBacks
    public void onPurchaseUpdateError(String message, EnumPurchaseState status) {
        this.callBack.onError(message, status);
    }
}

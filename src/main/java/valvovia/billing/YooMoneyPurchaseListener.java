/*
 * Passes the result of a purchase query to a RequestBuyYoomoneyPurchacesCallBack, always through
 * onSuccess with state OK. A successful query forwards its map as received, even when empty; a
 * failed query is logged and replaced by a one-entry map built from the stored product id and
 * package name.
 */
package valvovia.billing;

import java.util.HashMap;
import java.util.Map;

import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyYoomoneyPurchacesCallBack;
import alnera.ru.domain.utils.LogD;

import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener;
import tv.alnera.androidbillingmodule.service.EnumPurchaseState;
import tv.alnera.androidbillingmodule.service.PurchaseData;

public final class YooMoneyPurchaseListener implements RequestPurchasesListener {
    public final RequestBuyYoomoneyPurchacesCallBack callBack;
    public final String productId;
    public final String packageName;

    public YooMoneyPurchaseListener(RequestBuyYoomoneyPurchacesCallBack requestBuyYoomoneyPurchacesCallBack, String productId, String packageName) {
        this.callBack = requestBuyYoomoneyPurchacesCallBack;
        this.productId = productId;
        this.packageName = packageName;
    }

    @Override // tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener
    public void onErrorRequestPurchases(String message) {
        LogD.d("subscription", "onYMWebPurchaseSuccess onErrorRequestPurchases " + message);
        HashMap hashMap = new HashMap();
        // For example, productId p and packageName q give the map {p: PurchaseData with productId
        // p and packageName q}; the error message itself reaches only the log.
        hashMap.put(this.productId, new PurchaseData.Builder().setProductId(this.productId).setPackageName(this.packageName).build());
        this.callBack.onSuccess(hashMap, EnumPurchaseState.OK);
    }

    @Override // tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener
    public void onSuccessRequestPurchases(Map purchaseData) {
        this.callBack.onSuccess(purchaseData, EnumPurchaseState.OK);
    }
}

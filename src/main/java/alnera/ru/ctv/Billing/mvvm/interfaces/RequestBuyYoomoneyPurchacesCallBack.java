package alnera.ru.ctv.Billing.mvvm.interfaces;

import tv.alnera.androidbillingmodule.service.EnumPurchaseState;

/**
 * A web payment can also end in the bank's own error, which carries only a state.
 */
public interface RequestBuyYoomoneyPurchacesCallBack extends RequestBuyPurchacesCallBack {
    void onBankError(EnumPurchaseState state);
}

/*
 * Purchase callback that adds web payment events: start, success, a bank error with a purchase
 * state, and a general error with a message and a state.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks;

import org.jetbrains.annotations.NotNull;

import tv.alnera.androidbillingmodule.service.EnumPurchaseState;
import tv.alnera.androidbillingmodule.service.strategy.PurchaseCallBack;

public interface YooMoneyWebPurchaseCallBack extends PurchaseCallBack {
    void onYMWebPurchaseStart();

    void onYMWebPurchaseSuccess();

    void onYMWebPurchaseBankError(@NotNull EnumPurchaseState purchaseState);

    void onYMWebPurchaseError(@NotNull String message, @NotNull EnumPurchaseState purchaseState);
}

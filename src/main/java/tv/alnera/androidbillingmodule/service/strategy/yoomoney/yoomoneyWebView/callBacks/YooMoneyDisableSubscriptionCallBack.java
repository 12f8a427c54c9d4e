/*
 * Callback for the result of turning off a subscription: one method for success, and one for
 * failure that gets a message and a purchase state.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks;

import org.jetbrains.annotations.NotNull;

import tv.alnera.androidbillingmodule.service.EnumPurchaseState;

public interface YooMoneyDisableSubscriptionCallBack {
    void onDisableSubscriptionSuccess();

    void onDisableSubscriptionError(@NotNull String message, @NotNull EnumPurchaseState purchaseState);
}

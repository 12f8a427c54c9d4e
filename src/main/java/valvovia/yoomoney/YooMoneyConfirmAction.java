/*
 * Binds a YooMoneyWebPaymentStrategy and the purchase data into a one-argument Kotlin function
 * that receives ConfirmationData. Type 0 forwards it to the buy-subscription response handler, and
 * any other type forwards it to the confirmation handler; both routes get the same strategy and
 * purchase data.
 */
package valvovia.yoomoney;

import kotlin.jvm.functions.Function1;

import tv.alnera.androidbillingmodule.service.BuySubscriptionData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.ConfirmationData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;

public final class YooMoneyConfirmAction implements Function1 {
    public final int type;
    public final YooMoneyWebPaymentStrategy strategy;
    public final BuySubscriptionData data;

    public YooMoneyConfirmAction(YooMoneyWebPaymentStrategy yooMoneyWebPaymentStrategy, BuySubscriptionData buySubscriptionData, int i) {
        this.type = i;
        this.strategy = yooMoneyWebPaymentStrategy;
        this.data = buySubscriptionData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return YooMoneyWebPaymentStrategy.onBuySubscriptionResponse(this.strategy, this.data, (ConfirmationData) obj);
            // Both routes cast the argument to ConfirmationData, so only the handler chosen
            // differs between types.
            default:
                return YooMoneyWebPaymentStrategy.onBuySubscriptionConfirmation(this.strategy, this.data, (ConfirmationData) obj);
        }
    }
}

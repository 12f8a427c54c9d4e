/*
 * Binds a YooMoneyWebPaymentStrategy into a one-argument Kotlin function that routes by the type
 * fixed at construction. Types 0 to 3 pass the argument as a Throwable to four separate error and
 * failure handlers, one for each type, and the remaining types pass it to the disable-subscription
 * result handler.
 */
package valvovia.yoomoney;

import kotlin.jvm.functions.Function1;

import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.DisableSubscriptionRequestData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;

public final class YooMoneyWebPaymentAction implements Function1 {
    public final int type;
    public final YooMoneyWebPaymentStrategy strategy;

    public YooMoneyWebPaymentAction(YooMoneyWebPaymentStrategy yooMoneyWebPaymentStrategy, int i) {
        this.type = i;
        this.strategy = yooMoneyWebPaymentStrategy;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return YooMoneyWebPaymentStrategy.handleError(this.strategy, (Throwable) obj);
            case 1:
                return YooMoneyWebPaymentStrategy.handleFailure(this.strategy, (Throwable) obj);
            case 2:
                return YooMoneyWebPaymentStrategy.handleRequestError(this.strategy, (Throwable) obj);
            case 3:
                return YooMoneyWebPaymentStrategy.handleRequestFailure(this.strategy, (Throwable) obj);
            // Any type other than 0 to 3, such as 4 or -1, comes here and expects
            // DisableSubscriptionRequestData instead of a Throwable.
            default:
                return YooMoneyWebPaymentStrategy.onDisableSubscriptionResult(this.strategy, (DisableSubscriptionRequestData) obj);
        }
    }
}

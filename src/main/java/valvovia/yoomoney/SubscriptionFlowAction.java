/*
 * Turns a MutableStateFlow into a one-argument Kotlin function that emits disable-subscription
 * outcomes through YooMoneyWebPaymentStrategy. Type 0 forwards the argument as
 * DisableSubscriptionRequestData to the result emitter, and any other type forwards it as a
 * Throwable to the error emitter.
 */
package valvovia.yoomoney;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.DisableSubscriptionRequestData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;

public final class SubscriptionFlowAction implements Function1 {
    public final int type;
    public final MutableStateFlow flow;

    public SubscriptionFlowAction(MutableStateFlow mutableStateFlow, int i) {
        this.type = i;
        this.flow = mutableStateFlow;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return YooMoneyWebPaymentStrategy.emitDisableSubscriptionResult(this.flow, (DisableSubscriptionRequestData) obj);
            // Whatever the static helper returns is handed back as this function's result.
            default:
                return YooMoneyWebPaymentStrategy.emitDisableSubscriptionError(this.flow, (Throwable) obj);
        }
    }
}

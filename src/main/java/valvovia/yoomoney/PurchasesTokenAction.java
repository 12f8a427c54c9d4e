/*
 * Turns a purchases-token request listener into a one-argument Kotlin function that forwards to
 * static callbacks on YooMoneyWebPaymentStrategy. The type fixed at construction picks the route:
 * 0 passes the argument as ConfirmationData to the result handler, and any other value passes it
 * as a Throwable to the error handler.
 */
package valvovia.yoomoney;

import kotlin.jvm.functions.Function1;

import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesTokenListener;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.ConfirmationData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;

public final class PurchasesTokenAction implements Function1 {
    public final int type;
    public final RequestPurchasesTokenListener listener;

    public PurchasesTokenAction(RequestPurchasesTokenListener requestPurchasesTokenListener, int i) {
        this.type = i;
        this.listener = requestPurchasesTokenListener;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return YooMoneyWebPaymentStrategy.onPurchasesTokenResult(this.listener, (ConfirmationData) obj);
            // An argument of the wrong class for the chosen route fails with ClassCastException.
            default:
                return YooMoneyWebPaymentStrategy.onPurchasesTokenError(this.listener, (Throwable) obj);
        }
    }
}

/*
 * Turns a subscription-transfer listener into a one-argument Kotlin function that forwards to
 * YooMoneyWebPaymentStrategy. Type 0 delivers the argument as TransferSubscriptionData to the
 * transfer result callback, and any other type delivers it as a Throwable to the transfer error
 * callback.
 */
package valvovia.yoomoney;

import kotlin.jvm.functions.Function1;

import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferListener;
import tv.alnera.androidbillingmodule.service.TransferSubscriptionData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;

public final class TransferListenerAction implements Function1 {
    public final int type;
    public final RequestTransferListener listener;

    public TransferListenerAction(RequestTransferListener requestTransferListener, int i) {
        this.type = i;
        this.listener = requestTransferListener;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return YooMoneyWebPaymentStrategy.onTransferResult(this.listener, (TransferSubscriptionData) obj);
            // Every type other than 0 comes here.
            default:
                return YooMoneyWebPaymentStrategy.onTransferError(this.listener, (Throwable) obj);
        }
    }
}

/*
 * Turns a transfer-device-list listener into a one-argument Kotlin function that forwards to
 * YooMoneyWebPaymentStrategy. Type 0 sends the argument, as TransferDeviceListData, to the result
 * callback, and any other type sends it, as a Throwable, to the error callback.
 */
package valvovia.yoomoney;

import kotlin.jvm.functions.Function1;

import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferDeviceListListener;
import tv.alnera.androidbillingmodule.service.TransferDeviceListData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;

public final class TransferDeviceListAction implements Function1 {
    public final int type;
    public final RequestTransferDeviceListListener listener;

    public TransferDeviceListAction(RequestTransferDeviceListListener requestTransferDeviceListListener, int i) {
        this.type = i;
        this.listener = requestTransferDeviceListListener;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return YooMoneyWebPaymentStrategy.onTransferDeviceListResult(this.listener, (TransferDeviceListData) obj);
            // With a nonzero type, a non-Throwable argument fails with ClassCastException.
            default:
                return YooMoneyWebPaymentStrategy.onTransferDeviceListError(this.listener, (Throwable) obj);
        }
    }
}

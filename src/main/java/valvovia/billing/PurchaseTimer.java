/*
 * Polls for YooMoney web-view purchases through BillingModel.requestPurcases while an Android
 * CountDownTimer runs, sending each request with a fresh PollListener. Ticks send non-final
 * requests and onFinish sends one final request, and that flag decides whether the listener
 * reports. Polling begins only once the caller calls start(), and a reported onSuccess also
 * cancels the timer.
 */
package valvovia.billing;

import android.os.CountDownTimer;

import java.util.Map;

import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyYoomoneyPurchacesCallBack;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener;
import tv.alnera.androidbillingmodule.service.EnumPaymentService;
import tv.alnera.androidbillingmodule.service.EnumPurchaseState;
import tv.alnera.androidbillingmodule.service.PurchaseData;

public final class PurchaseTimer extends CountDownTimer {
    public final BillingModel billingModel;
    public final RequestBuyYoomoneyPurchacesCallBack callBack;

    public PurchaseTimer(BillingModel billingModel, RequestBuyYoomoneyPurchacesCallBack requestBuyYoomoneyPurchacesCallBack) {
        // Runs for 600000 ms (10 minutes) with a tick every 30000 ms (30 s), so a request goes out
        // about every half minute.
        super(600000L, 30000L);
        this.billingModel = billingModel;
        this.callBack = requestBuyYoomoneyPurchacesCallBack;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.billingModel.requestPurcases(EnumPaymentService.yooMoneyWebView, new PollListener(true));
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.billingModel.requestPurcases(EnumPaymentService.yooMoneyWebView, new PollListener(false));
    }

    /**
     * A found purchase ends the polling at once. An empty answer waits for the next tick; the last
     * request reports whatever it gets.
     */
    private final class PollListener implements RequestPurchasesListener {
        private final boolean last;

        PollListener(boolean last) {
            this.last = last;
        }

        @Override
        public void onSuccessRequestPurchases(Map<String, PurchaseData> purchaseData) {
            if (!purchaseData.isEmpty() || last) {
                callBack.onSuccess(purchaseData, EnumPurchaseState.OK);
                cancel();
            }
        }

        @Override
        public void onErrorRequestPurchases(String message) {
            if (last) {
                // Only the final request reports failures; String.valueOf turns a null message
                // into the text null.
                callBack.onError(String.valueOf(message), EnumPurchaseState.FAILED);
            }
        }
    }
}

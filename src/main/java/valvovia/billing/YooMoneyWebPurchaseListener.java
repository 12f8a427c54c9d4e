/*
 * Handles YooMoney web-view purchase events for one product. Bank errors and purchase errors are
 * logged under the subscription tag and forwarded to the callback, and a start event does nothing.
 * On success it does not report directly but queries purchases through BillingModel, and a
 * YooMoneyPurchaseListener built with the same callback, product id and package name delivers the
 * final result.
 */
package valvovia.billing;

import android.os.Handler;
import android.os.Looper;

import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyYoomoneyPurchacesCallBack;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;
import alnera.ru.domain.utils.LogD;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;
import tv.alnera.androidbillingmodule.service.EnumPurchaseState;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyWebPurchaseCallBack;

public final class YooMoneyWebPurchaseListener implements YooMoneyWebPurchaseCallBack {
    public final BillingModel billingModel;
    public final RequestBuyYoomoneyPurchacesCallBack callBack;
    public final String productId;
    public final String packageName;

    public YooMoneyWebPurchaseListener(BillingModel billingModel, RequestBuyYoomoneyPurchacesCallBack requestBuyYoomoneyPurchacesCallBack, String productId, String packageName) {
        this.billingModel = billingModel;
        this.callBack = requestBuyYoomoneyPurchacesCallBack;
        this.productId = productId;
        this.packageName = packageName;
    }

    @Override // tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyWebPurchaseCallBack
    public void onYMWebPurchaseBankError(EnumPurchaseState status) {
        LogD.d("subscription", "onYMWebPurchaseBankError ");
        // Only the status travels with a bank error; unlike onError, no message is passed.
        this.callBack.onBankError(status);
    }

    @Override // tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyWebPurchaseCallBack
    public void onYMWebPurchaseError(String message, EnumPurchaseState status) {
        LogD.d("subscription", "onYMWebPurchaseError " + message);
        this.callBack.onError(message, status);
    }

    @Override // tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyWebPurchaseCallBack
    public void onYMWebPurchaseStart() {
    }

    @Override // tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyWebPurchaseCallBack
    public void onYMWebPurchaseSuccess() {
        // Posting to the main looper runs the query on the main thread 1500 ms after this call,
        // whichever thread reports success; once posted, the task is not cancelled anywhere here.
        new Handler(Looper.getMainLooper()).postDelayed(() -> this.billingModel.requestPurcases(EnumPaymentService.yooMoneyWebView, new YooMoneyPurchaseListener(this.callBack, this.productId, this.packageName)), 1500L);
    }
}

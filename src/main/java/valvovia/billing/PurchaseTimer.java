package valvovia.billing;

import android.os.CountDownTimer;

import com.facebook.ads.a_2;

import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyYoomoneyPurchacesCallBack;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

import valvovia.common.TaggedWrapper;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public final class PurchaseTimer extends CountDownTimer {
    public final BillingModel billingModel;
    public final RequestBuyYoomoneyPurchacesCallBack callBack;

    public PurchaseTimer(BillingModel billingModel, RequestBuyYoomoneyPurchacesCallBack requestBuyYoomoneyPurchacesCallBack) {
        super(600000L, 30000L);
        this.billingModel = billingModel;
        this.callBack = requestBuyYoomoneyPurchacesCallBack;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.billingModel.requestPurcases(EnumPaymentService.yooMoneyWebView, new a_2(this, 15));
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.billingModel.requestPurcases(EnumPaymentService.yooMoneyWebView, new TaggedWrapper(this, 14));
    }
}

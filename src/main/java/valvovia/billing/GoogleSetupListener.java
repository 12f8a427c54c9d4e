/*
 * Turns the two outcomes of Google billing setup into calls to BillingModel.e with the model, the
 * google service tag, a Boolean result, the init callback, and GOOGLE_OK or
 * GOOGLE_BILLING_UNAVAILABLE as the status; service disconnects are ignored.
 */
package valvovia.billing;

import alnera.ru.ctv.Billing.StatusBilling;
import alnera.ru.ctv.Billing.mvvm.interfaces.InitBillingCallBack;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

import tv.alnera.androidbillingmodule.callBacks.google.GoogleSetupCallBacks;
import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public final class GoogleSetupListener implements GoogleSetupCallBacks {
    public final BillingModel billingModel;
    public final InitBillingCallBack callBack;

    public GoogleSetupListener(BillingModel billingModel, InitBillingCallBack callBack) {
        this.billingModel = billingModel;
        this.callBack = callBack;
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.google.GoogleSetupCallBacks
    public void onBillingSetupFinishedError(String message) {
        // The error message is not passed on, so only FALSE and the unavailable status tell this
        // outcome apart from success.
        BillingModel.e(this.billingModel, EnumPaymentService.google, Boolean.FALSE, this.callBack, StatusBilling.GOOGLE_BILLING_UNAVAILABLE);
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.google.GoogleSetupCallBacks
    public void onBillingSetupFinishedSuccess() {
        BillingModel.e(this.billingModel, EnumPaymentService.google, Boolean.TRUE, this.callBack, StatusBilling.GOOGLE_OK);
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.google.GoogleSetupCallBacks
    public void onBillingServiceDisconnected() {
    }
}

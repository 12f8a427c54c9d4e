/*
 * Reports Huawei billing setup success or failure through BillingModel.e with the huawei service
 * tag, TRUE or FALSE, the init callback, and HUAWEI_OK or HUAWEI_BILLING_UNAVAILABLE, in the same
 * shape as the Google setup listener.
 */
package valvovia.billing;

import alnera.ru.ctv.Billing.StatusBilling;
import alnera.ru.ctv.Billing.mvvm.interfaces.InitBillingCallBack;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

import tv.alnera.androidbillingmodule.callBacks.huawei.HuaweiSetupCallBacks;
import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public final class HuaweiSetupListener implements HuaweiSetupCallBacks {
    public final BillingModel billingModel;
    public final InitBillingCallBack callBack;

    public HuaweiSetupListener(BillingModel billingModel, InitBillingCallBack callBack) {
        this.billingModel = billingModel;
        this.callBack = callBack;
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.huawei.HuaweiSetupCallBacks
    public void onHuaweiSetupFinishError(String message) {
        // The failure message is discarded; the caller learns only the FALSE flag and the
        // unavailable status.
        BillingModel.e(this.billingModel, EnumPaymentService.huawei, Boolean.FALSE, this.callBack, StatusBilling.HUAWEI_BILLING_UNAVAILABLE);
    }

    @Override // tv.alnera.androidbillingmodule.callBacks.huawei.HuaweiSetupCallBacks
    public void onHuaweiSetupFinishSuccess() {
        BillingModel.e(this.billingModel, EnumPaymentService.huawei, Boolean.TRUE, this.callBack, StatusBilling.HUAWEI_OK);
    }
}

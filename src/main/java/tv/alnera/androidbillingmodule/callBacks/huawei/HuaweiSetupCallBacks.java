package tv.alnera.androidbillingmodule.callBacks.huawei;

import tv.alnera.androidbillingmodule.service.strategy.ServiceSetupCallBack;

/**
 * How the setup of Huawei in-app purchases ended.
 */
public interface HuaweiSetupCallBacks extends ServiceSetupCallBack {
    void onHuaweiSetupFinishSuccess();

    void onHuaweiSetupFinishError(String message);
}

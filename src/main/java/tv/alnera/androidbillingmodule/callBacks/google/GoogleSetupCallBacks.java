package tv.alnera.androidbillingmodule.callBacks.google;

import tv.alnera.androidbillingmodule.service.strategy.ServiceSetupCallBack;

/**
 * How the connection to Google Play Billing was set up or lost.
 */
public interface GoogleSetupCallBacks extends ServiceSetupCallBack {
    void onBillingSetupFinishedSuccess();

    void onBillingSetupFinishedError(String message);

    void onBillingServiceDisconnected();
}

/*
 * Setup callback with only a success signal, accepted by init as a ServiceSetupCallBack.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks

import tv.alnera.androidbillingmodule.service.strategy.ServiceSetupCallBack

interface IYooMoneyWebSetup : ServiceSetupCallBack {
    fun onSuccess()
}

/*
 * Handles the ads request result: the body is unescaped, parsed into an AdsMap and passed to the
 * listener's acceptAds. Failures and onResponse bodies go to Tracker.reportError, while onError
 * goes to the config error sink and sends an APIERROR event.
 */
package app.tracker3

import app.http.HttpRequester
import app.listener.AdListener2
import app.tracking.AdsParser2
import dat.sdk.ConfigListener
import dat.sdk.library.configurator.data.AdsMap
import dat.sdk.library.configurator.enums.TrackerEnum
import okhttp3.Call
import okhttp3.OkHttpClient
import core.Tracker

class AdsCallback(client: OkHttpClient) : HttpRequester(client) {
    override fun onSuccess(response: String) {
        var response = response
        // Percent-encoded braces become literal ones, e.g. %7B%7D becomes {}, before the body
        // reaches AdsParser2.
        response = response.replace("%7B", "{")
        response = response.replace("%7D", "}")
        val ads: AdsMap = AdsParser2.parseAds(response)
        (listener as AdListener2?)!!.acceptAds(ads)
    }

    override fun onFailure(call: Call, e: Exception) {
        (listener as Tracker).reportError(e.message)
    }

    override fun onResponse(call: Call, response: String) {
        (listener as Tracker).reportError(response)
    }

    override fun onError(e: Exception) {
        val errText = e.message

        val errorSink = (listener as Tracker).errorSink
        (errorSink as ConfigListener?)?.onConfigError(errText)
        Tracker.sendEvent(TrackerEnum.APIERROR, null)
    }
}

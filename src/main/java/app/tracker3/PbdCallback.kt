/*
 * Handles the pbd request: a successful body is ignored. Failures and onResponse bodies go to
 * Tracker.reportError, while onError reaches the config error sink, when one is set, and sends an
 * APIERROR event.
 */
package app.tracker3

import app.http.HttpRequester
import dat.sdk.ConfigListener
import dat.sdk.library.configurator.enums.TrackerEnum
import okhttp3.Call
import okhttp3.OkHttpClient
import core.Tracker

class PbdCallback(client: OkHttpClient) : HttpRequester(client) {
    override fun onSuccess(response: String) {
    }

    override fun onFailure(call: Call, e: Exception) {
        (listener as Tracker).reportError(e.message)
    }

    override fun onError(e: Exception) {
        val errText = e.message

        val errorSink = (listener as Tracker).errorSink
        (errorSink as ConfigListener?)?.onConfigError(errText)
        Tracker.sendEvent(TrackerEnum.APIERROR, null)
    }

    override fun onResponse(call: Call?, response: String) {
        (listener as Tracker).reportError(response)
    }
}

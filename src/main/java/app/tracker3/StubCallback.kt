/*
 * Parses the stub response into the Tracker's stubMap, marks the stubs as loaded and asks the
 * Tracker to check readiness. Parse errors, failures and onResponse bodies go to reportError, and
 * onError goes to the config error sink plus an APIERROR event.
 */
package app.tracker3

import app.http.HttpRequester
import app.listener.ProgressListener
import app.tracking.StubParser
import dat.sdk.ConfigListener
import dat.sdk.library.configurator.enums.TrackerEnum
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONException
import core.Tracker

class StubCallback(client: OkHttpClient) : HttpRequester(client) {
    override fun onSuccess(response: String) {
        try {
            val stubListener = listener as ProgressListener
            val stubs = StubParser.parseStubs(response)
            val tracker = stubListener as Tracker
            // The map and flag are set before checkReady, so the readiness check sees the new
            // stubs.
            tracker.stubMap = stubs
            tracker.stubsLoaded = true
            tracker.checkReady()
        } catch (e: JSONException) {
            e.printStackTrace()
            (listener as Tracker).reportError(e.message)
        }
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

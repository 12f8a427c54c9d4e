/*
 * Sends metrica events over Retrofit without waiting for the answer. Every report path ends in
 * buildEvent, which joins the shared device fields with the event's name, time and payload, and
 * then in send, which enqueues the call and only logs the outcome. A map payload is first turned
 * into JSON text, so the parameters always travel as one string under EVENT_JSON.
 */
package tv.alnera.limemetrica.ownMetrica

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.alnera.limemetrica.common.MetricaEvents
import tv.alnera.limemetrica.common.MetricaMethods
import tv.alnera.limemetrica.ownMetrica.models.EVENT_DATE_TIME
import tv.alnera.limemetrica.ownMetrica.models.EVENT_JSON
import tv.alnera.limemetrica.ownMetrica.models.EVENT_NAME
import tv.alnera.limemetrica.ownMetrica.models.EVENT_TIME_STAMP
import tv.alnera.limemetrica.ownMetrica.models.OwnMetricaData
import tv.alnera.limemetrica.ownMetrica.models.appendLong
import tv.alnera.limemetrica.ownMetrica.models.appendString
import tv.alnera.limemetrica.ownMetrica.retrofit.RetrofitClientWrapperMetrica
import tv.alnera.limemetrica.utils.Logger

/**
 * The own metrica receiver: each event goes as one JSON object, the device and app fields of
 * [ownMetricaData] plus the event's name, time and parameters, to POST /internal/api/v1/event.
 * Events that failed to build go to /event-debug.
 */
class OwnMetricaLhd(
    private val ownMetricaData: OwnMetricaData,
    version: String,
    override val isTvMode: Boolean
) : MetricaEvents {

    override val platform: String = MetricaMethods.getPlatform(isTvMode, version)

    override fun reportEvent(eventName: String, payload: Map<String, Any?>) {
        // A new Gson per call serializes the map, and the text then takes the string path.
        reportEvent(eventName, Gson().toJson(payload))
    }

    override fun reportEvent(eventName: String, payload: String) {
        send(RetrofitClientWrapperMetrica.retrofitService.sendReport(buildEvent(eventName, payload)))
    }

    override fun reportBadEvent(eventName: String?, payload: String) {
        // A missing name goes out as "unknown", so the debug event still carries one.
        send(RetrofitClientWrapperMetrica.retrofitService.sendReportDebug(buildEvent(eventName ?: "unknown", payload)))
    }

    override fun reportEventOwnMetricaOnly(eventName: String, map: Map<String, Any?>) {
        // There is no separate channel: this receiver treats it as an ordinary map event.
        reportEvent(eventName, map)
    }

    private fun buildEvent(eventName: String, payload: String): JsonObject {
        // One clock reading feeds both time fields, so they name the same instant; the seconds
        // field truncates, e.g. 12999 ms gives 12.
        val now = System.currentTimeMillis()
        return ownMetricaData.toJson()
            .appendString(EVENT_NAME, eventName)
            .appendString(EVENT_DATE_TIME, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(now)))
            .appendLong(EVENT_TIME_STAMP, now / 1000)
            .appendString(EVENT_JSON, payload)
    }

    private fun send(call: Call<Unit>) {
        call.enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                // Reached for every HTTP answer, error statuses included; only the code is logged
                // and nothing is retried.
                Logger.d(OwnMetricaLhdKt.metricaTag, "event sent: ${response.code()}")
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                Logger.e(OwnMetricaLhdKt.metricaTag, "event not sent: ${t.message}")
            }
        })
    }
}

/*
 * Resends an event to the RUM endpoint. The given uri's query parameters are placed on the scheme,
 * host and path from liveData.rumEventUrl, and channel_id is appended from
 * VitrinaTv.currentChannelId. A blocking GET then runs on the shared OkHttp client. Only a
 * successful response calls liveData.duplicateVitrinaEventQueue; failures and exceptions are only
 * logged.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics

import android.net.Uri
import java.io.IOException
import okhttp3.Request
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.utils.closeAll
import tv.alnera.vitrinaevents.vitrinaAnalytics.netwoking.okhttp.VitrinaOkHttpClient

class DuplicateVitrinaEventLambda(
    private val liveData: VitrinaLiveData,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        // Resend the event's query parameters to the RUM endpoint
        val url = Uri.parse(liveData.rumEventUrl)

        val newUri = Uri.Builder()
            .scheme(url.scheme)
            .authority(url.authority)
            .path(url.path)

        // Names come from a set, so each appears once with its first value; for example,
        // a=1&a=2&b=3 is copied as a=1&b=3.
        for (paramName in uri.queryParameterNames)
            newUri.appendQueryParameter(paramName, uri.getQueryParameter(paramName))

        newUri.appendQueryParameter("channel_id", VitrinaTv.currentChannelId)

        val uriString = newUri.build().toString()

        try {
            // execute blocks whichever thread runs this coroutine, since no dispatcher switch is
            // made here.
            val call = VitrinaOkHttpClient.get().newCall(Request.Builder().url(uriString).build())

            call.execute().use { res ->
                try {
                    when {
                        res.isSuccessful -> {
                            LogD.d("vitrinaEventsV", "Дублирование ивента витрины -> Success; url = $uriString")

                            liveData.duplicateVitrinaEventQueue()
                        }
                        else -> LogD.e("vitrinaEventsV", "Дублирование ивента витрины  -> isNotSuccessful = ${res.message}; url = $uriString")
                    }
                } catch (e: IOException) {
                    LogD.e("vitrinaEventsV", "response failed: ${e.message}")
                }

                closeAll(call, res)
            }
        } catch (e: Exception) {
            LogD.e("vitrinaEventsV", "Дублирование ивента витрины  -> Exception = ${e.message}; url = $uriString")
        }
    }
}

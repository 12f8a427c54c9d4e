/*
 * Resends a stored event. Its saved url's query parameters are copied onto the scheme, host and
 * path of liveData.rumEventUrl, the current channel id is appended, and a blocking GET is made
 * through the shared OkHttp client. On success, every entry equal to the saved url is removed from
 * duplicateEventsQueue. On a failed response or an exception, the entry stays queued and only a
 * log line is written.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics

import android.net.Uri
import java.io.IOException
import okhttp3.Request
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.utils.closeAll
import tv.alnera.vitrinaevents.vitrinaAnalytics.netwoking.okhttp.VitrinaOkHttpClient

class DuplicateCopilkaEventLambda(
    private val url: String,
    private val liveData: VitrinaLiveData
) {
    suspend operator fun invoke() {
        // Resend a stored event's query parameters to the RUM endpoint
        val oldUri = Uri.parse(url)
        val currentUri = Uri.parse(liveData.rumEventUrl)

        val newUri = Uri.Builder()
            .scheme(currentUri.scheme)
            .authority(currentUri.authority)
            .path(currentUri.path)

        // Each name is copied once with its first value, so a repeated key such as a=1&a=2 becomes
        // a=1.
        for (paramName in oldUri.queryParameterNames)
            newUri.appendQueryParameter(paramName, oldUri.getQueryParameter(paramName))

        newUri.appendQueryParameter("channel_id", VitrinaTv.currentChannelId)

        val uriString = newUri.build().toString()

        try {
            val call = VitrinaOkHttpClient.get().newCall(Request.Builder().url(uriString).build())

            call.execute().use { res ->
                try {
                    when {
                        res.isSuccessful -> {
                            LogD.d("vitrinaEventsV", "Дублирование ивента витрины из копилки -> Success; url = $url")

                            liveData.duplicateEventsQueue.removeAll { it == url }
                        }
                        else -> LogD.e("vitrinaEventsV", "Дублирование ивента витрины  из копилки -> isNotSuccessful = ${res.message}; url = $url")
                    }
                } catch (e: IOException) {
                    LogD.e("vitrinaEventsV", "response failed: ${e.message}")
                }

                closeAll(call, res)
            }
        } catch (e: Exception) {
            // Exceptions are logged, not rethrown, so the caller sees no failure.
            LogD.e("vitrinaEventsV", "Дублирование ивента витрины  из копилки -> Exception = ${e.message}; url = $url")
        }
    }
}

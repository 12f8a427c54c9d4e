package tv.alnera.vitrinaevents.legacyAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import okhttp3.OkHttpClient
import okhttp3.Request
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsEvent
import tv.alnera.vitrinaevents.vitrinaAnalytics.netwoking.okhttp.VitrinaOkHttpClient

class LegacyMediascopeReporter {

    /**
     * Holds event URLs until a request for them succeeds.
     */
    val eventsQueue: MutableList<String> = Collections.synchronizedList(ArrayList())
    var okHttpClient: OkHttpClient = VitrinaOkHttpClient.get()
    private val inFlightUrls = HashSet<String>()

    private fun addToQueue(url: String) {
        synchronized(eventsQueue) { eventsQueue.add(url) }
        executeFromQueue()
    }

    private fun executeFromQueue() {
        // Snapshot taken under the lock so requests run without holding it. Each pass sends every
        // pending URL that no earlier pass is still sending.
        val copyEventsQueue: MutableList<String> = synchronized(eventsQueue) {
            ArrayList(eventsQueue.filter { inFlightUrls.add(it) })
        }
        CoroutineScope(Dispatchers.IO).launch {
            copyEventsQueue.forEach { url ->
                try {
                    okHttpClient.newCall(getRequest(url)).execute().use { response ->
                        if (response.isSuccessful) {
                            // Only a 2xx response removes the URL; any other status leaves it
                            // queued for the next pass.
                            synchronized(eventsQueue) { eventsQueue.remove(url) }
                        }
                    }
                } catch (e: Exception) {
                    // the event stays queued and is retried with the next one
                } finally {
                    synchronized(eventsQueue) { inFlightUrls.remove(url) }
                }
            }
        }

    }

    fun getRequest(url: String): Request {
        return Request.Builder().url(url).build()
    }

    fun sendHeartbeat(tnsData: TnsData) {
        val tnsEventUrl = TnsEvent(tnsData).generateUrl(URL)
        addToQueue(tnsEventUrl)
    }

    companion object {
        private const val LEGACY_MEDIASCOPE_REPORTER = "vitrinaEventsLMR"
        // The app.domain setting points the counter at the backend stand-in in runs and tests.
        private val URL = "https://${System.getProperty("app.domain") ?: "www.tns-counter.ru"}/V13a**catid:67:vcid:YOUR_VCID:vcver:0:fts:{{TNS_FTS}}:vts:{{TNS_VTS}}:evtp:1:dvtp:{{TNS_DVTP}}:advid:{{TNS_ADVID}}:idfa:{{TNS_IDFA}}:dvid:{{TNS_DVID}}:mac:{{TNS_MAC}}:app:{{TNS_APP}}**YOUR_ACCOUNT/ru/UTF-8/tmsec=YOUR_TMSEC/"

    }
}

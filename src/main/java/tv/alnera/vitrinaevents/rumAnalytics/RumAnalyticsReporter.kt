/*
 * Reports playback analytics events as HTTP GET requests whose URLs come from templates fetched by
 * requestRumEvents. replaceParamsAndSendEvent turns RumData into a query map, fills in the
 * template for the event key, and sends the result on an IO coroutine. Events raised before
 * templates arrive are parked in eventsQueueForReplacement. URLs whose send threw an IOException
 * go to eventsQueue instead. Both lists are drained only after a later successful sendEvent, and
 * eventsQueue is also drained once templates load, so requestRumEvents has to run before events
 * can go out at once.
 */
package tv.alnera.vitrinaevents.rumAnalytics

import android.net.Uri
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import tv.alnera.vitrinaevents.rumAnalytics.data.RumData
import tv.alnera.vitrinaevents.rumAnalytics.data.RumEventsEnum
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.utils.closeAll

class RumAnalyticsReporter {
    /**
     * Assigned in init, so it is set before any method can use it.
     */
    private lateinit var okHttpClient: OkHttpClient
    /**
     * Keyed by RumEventsEnum.value, and only the first template in each list is used. It stays
     * null until requestRumEvents parses a response, and while it is null every event is parked.
     */
    private var eventsMap: Map<String, List<String>>? = null
    private var limeEventsUrl: String? = null
    /**
     * Fully built URLs awaiting a retry, guarded by synchronizing on the list itself. A URL leaves
     * only after a successful response.
     */
    private val eventsQueue = arrayListOf<String>()
    /**
     * Each map is created with a single entry: the event key and its parameters, parked because no
     * template was known for it.
     */
    private val eventsQueueForReplacement = mutableListOf<MutableMap<RumEventsEnum, Map<String, String>>>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    init {
        val okHttpBuilder = OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
        }
        // Headers of each request and response go to LogD under vitrinaOkHttp. Bodies are not
        // logged at the HEADERS level.
        val logger = HttpLoggingInterceptor { LogD.d("vitrinaOkHttp", it) }
        logger.level = HttpLoggingInterceptor.Level.HEADERS
        okHttpBuilder.addInterceptor(logger)
        okHttpClient = okHttpBuilder.build()
        Logger.getLogger(OkHttpClient::class.java.name).level = Level.FINE
    }

    private companion object {
        private const val TAG = "rum_reporter"
    }

    /**
     * Maps each template query name to the RumData value as text. Non-string fields go through
     * toString, so a Boolean becomes true or false. A key the template lacks is never added by
     * replaceParams.
     */
    private fun createParamsMap(data: RumData): Map<String, String> {
        return mapOf(
            "channel_id" to data.channelData.channelId,
            "epg_id" to data.epgId,
            "mode" to data.mode.value,
            "sid" to data.sid,
            "uid" to data.uid,
            "event_ts" to data.eventTs.toString(),
            "drm" to data.drm.toString(),
            "drm_system_name" to data.drmSystemName,
            "location" to data.location,
            "domain" to data.domain,
            "bitrate" to data.bitrate.toString(),
            "user_os" to data.userOs,
            "device_vendor" to data.deviceVendor,
            "device" to data.deviceType,
            "device_model" to data.deviceModel,
            "user_os_ver_major" to data.userOsVerMajor,
            "user_os_ver_minor" to data.userOsVerMinor,
            "user_browser_ver" to data.userBrowserVer,
            "user_browser_ver_major" to data.userBrowserVerMajor,
            "user_browser_ver_minor" to data.userBrowserVerMinor,
            "stream_ts" to data.streamTs.toString(),
            "client_timezone_offset_sec" to data.clientTimeZoneOffset.toString(),
            "application_id" to data.applicationId,
            "user_browser" to data.userBrowser,
            "user_region_iso3166_2" to data.userRegionISO3166_2,
            "content_sec" to data.contentSec.toString(),
            "buffering_sec" to data.bufferingSec.toString(),
            "buffering_count" to data.bufferingCount.toString(),
            "is_subtitles_mode" to data.isSubtitlesMode.toString(),
            "is_fullscreen_mode" to data.isFullscreenMode.toString(),
            "is_muted" to data.isMuted.toString(),
            "product" to data.product,
            "is_web_player" to data.isWebPlayer.toString(),
            "player_id" to data.playerId,
            "vitrina_id" to data.vitrinaId,
            "player" to data.player,
            "db" to data.db,
            "init_before_stream_or_ad_request_msec" to data.initBeforeStreamOrAdRequestMsec.toString(),
            "stream_or_ad_initial_buffering_msec" to data.streamOrAdInitialBufferingMsec.toString(),
            "ts_host" to data.tsHost,
            "pause_sec" to data.pauseSec.toString(),
            "error" to data.errorTitle,
            "error_adv" to data.errorAdv,
        )
    }

    /**
     * Request.Builder defaults to GET. url throws IllegalArgumentException for a string OkHttp
     * cannot parse, and sendEvent catches that as a general Exception.
     */
    fun getRequest(uri: String): Request {
        return Request.Builder().url(uri).build()
    }

    // Builds the event URL from its template, or parks the event until the templates are known
    suspend fun replaceParams(eventKey: RumEventsEnum, params: Map<String, String>): String {
        val url = eventsMap?.get(eventKey.value)?.firstOrNull()
        val replacedUrl = if (!url.isNullOrEmpty()) {
            // Only scheme, authority, path and query are copied, so a fragment in the template is
            // dropped. queryParameterNames is a set and getQueryParameter returns the first value,
            // so a name repeated in the template appears only once.
            val originalUri = Uri.parse(url)
            val builder = Uri.Builder()
                .scheme(originalUri.scheme)
                .authority(originalUri.authority)
                .path(originalUri.path)

            originalUri.queryParameterNames.forEach { parameterName ->
                val replacedValue = params[parameterName]
                if (replacedValue != null) {
                    builder.appendQueryParameter(parameterName, replacedValue)
                } else {
                    builder.appendQueryParameter(parameterName, originalUri.getQueryParameter(parameterName))
                }
            }
            builder.build().toString()
        } else {
            // The empty string returned below tells callers that the event was parked, not built.
            LogD.e(TAG, "replaceParams -> url is empty")
            synchronized(eventsQueueForReplacement) {
                eventsQueueForReplacement.add(mutableMapOf(Pair(eventKey, params)))
            }
            ""
        }
        return replacedUrl
    }

    /**
     * Rebuilds parked events with the templates known now and moves each built URL into
     * eventsQueue, so sendEventQueue can send it right after.
     */
    suspend fun replacementEventForQueue() {
        if (eventsQueueForReplacement.isEmpty()) return
        // Takes the parked events out of the list, because replaceParams parks again any event
        // whose template is still missing.
        val copiedList = synchronized(eventsQueueForReplacement) {
            eventsQueueForReplacement.toList().also { eventsQueueForReplacement.clear() }
        }
        copiedList.forEach { map ->
            val keysIterator = map.iterator()
            while (keysIterator.hasNext()) {
                val entry = keysIterator.next()
                val newEvent = replaceParams(entry.key, entry.value)
                if (newEvent.isNotEmpty()) {
                    synchronized(eventsQueue) { eventsQueue.add(newEvent) }
                    // Only entries that produced a URL leave the map; entries still without a
                    // template were parked again by replaceParams.
                    keysIterator.remove()
                }
            }
            if (map.isEmpty()) synchronized(eventsQueueForReplacement) { eventsQueueForReplacement.removeAll { it == map } }
        }
    }

    /**
     * Uses a blocking execute on the coroutine's thread. A non-2xx response is logged and dropped.
     * Only an IOException thrown before a response puts the URI into eventsQueue, and any other
     * exception drops it.
     */
    suspend fun sendEvent(uri: String) {
        try {
            val okHttpCall = okHttpClient.newCall(getRequest(uri))
            val response = okHttpCall.execute()
            response.use {
                try {
                    if (response.isSuccessful) {
                        LogD.d(TAG, "sendEvent -> Success; uri: $uri")
                        // Parked events are resolved before the queue is drained, so the URLs they
                        // produce go out in the same pass.
                        replacementEventForQueue()
                        sendEventQueue()
                    } else {
                        LogD.e(TAG, "sendEvent -> isNotSuccessful = ${response.message}; uri: $uri")
                    }
                } catch (e: IOException) {
                    LogD.e(TAG, "startRum -> response failed: ${e.message}")
                }
                closeAll(okHttpCall, response)
            }
        } catch (e: IOException) {
            synchronized(eventsQueue) { eventsQueue.add(uri) }
            LogD.e(TAG, "sendEvent -> IOException = ${e.message}, ивент добавлен в копилку; uri: $uri")
        } catch (e: Exception) {
            LogD.e(TAG, "sendEvent -> Exception = ${e.message}; uri: $uri")
        }
    }

    /**
     * Works on a snapshot so that requests run without holding the lock. The snapshot isn't
     * cleared, so a URL that fails again stays queued for the next drain.
     */
    private suspend fun sendEventQueue() {
        if (eventsQueue.isEmpty()) return
        val copiedList = synchronized(eventsQueue) { eventsQueue.toList() }
        copiedList.forEach { uri ->
            try {
                val okHttpCall = okHttpClient.newCall(getRequest(uri))
                val response = okHttpCall.execute()
                response.use {
                    try {
                        if (response.isSuccessful) {
                            LogD.d(TAG, "sendEventForQueue -> Success; uri: $uri")
                            // removeAll drops every copy of the URI, so a URL queued twice is sent
                            // once per successful pass.
                            synchronized(eventsQueue) { eventsQueue.removeAll { it == uri } }
                        } else {
                            LogD.e(TAG, "sendEventForQueue -> isNotSuccessful = ${response.message}; uri: $uri")
                        }
                    } catch (e: IOException) {
                        LogD.e(TAG, "startRum -> response failed: ${e.message}")
                    }
                    closeAll(okHttpCall, response)
                }
            } catch (e: Exception) {
                LogD.e(TAG, "sendEventForQueue -> Exception = ${e.message}; uri: $uri")
            }
        }
    }

    /**
     * Params are built on the caller's thread. Each call then starts its own IO coroutine, so
     * events may be sent concurrently and out of order.
     */
    fun replaceParamsAndSendEvent(eventKey: RumEventsEnum, rumData: RumData) {
        LogD.d(TAG, "newEvent -> $eventKey")
        val params = createParamsMap(rumData)
        CoroutineScope(Dispatchers.IO).launch {
            val replacedUrl = replaceParams(eventKey, params)
            if (replacedUrl.isNotEmpty()) {
                sendEvent(replacedUrl)
            }
        }
    }

    fun requestRumEvents(rumEventsUrl: String, action: (Long) -> Unit) {
        limeEventsUrl = rumEventsUrl
        // An empty URL starts no request and leaves eventsMap null, so every later event keeps
        // being parked.
        if (limeEventsUrl?.isEmpty() == false) {
            CoroutineScope(Dispatchers.IO).launch {
                val limeEventsDto = try {
                    val call = okHttpClient.newCall(getRequest(rumEventsUrl))
                    call.execute().use { response ->
                        if (response.isSuccessful) {
                            response.body?.source()?.let {
                                // fromJson can return null for a JSON null body, which leaves
                                // eventsMap unchanged, the same as a failure.
                                moshi.adapter(LimeEventsDto::class.java).fromJson(it)
                            }
                        } else {
                            LogD.e(TAG, "requestRumEvents -> response not successful")
                            null
                        }
                    }
                } catch (e: IOException) {
                    // Malformed JSON raises JsonEncodingException, which is an IOException, so it
                    // lands here as well.
                    LogD.e(TAG, "requestRumEvents -> response failed: ${e.message}")
                    null
                } catch (e: JsonDataException) {
                    LogD.e(TAG, "requestRumEvents -> response failed: ${e.message}")
                    null
                }
                if (limeEventsDto != null) {
                    // Replaces any earlier templates wholesale. Only eventsQueue is drained here,
                    // and parked events wait for the next successful sendEvent.
                    eventsMap = limeEventsDto.data.events
                    sendEventQueue()
                }
            }
        }
    }
}

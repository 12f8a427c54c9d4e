/*
 * Collects player analytics and sends them as HTTP GET requests through a shared OkHttp client,
 * and holds the downloaded tracking configuration as the LiveData value. requestVitrinaEvents
 * loads that configuration, posts it as the value and sets isUrlLoaded. After that, vitrinaEvents
 * and vitrinaEventsTns expand each event into URLs from the value and from the maps that
 * setTracking fills. Each Vitrina send that gets a response is passed to duplicateVitrinaEvent,
 * which copies chosen event types to rumEventUrl once setRumEventsRequestUrl has resolved it, and
 * queues them until then. Mediascope sends are separate: failed URLs wait in a FIFO list and are
 * resent one at a time after later successes.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import tv.alnera.vitrinaevents.rumAnalytics.data.RumParser
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.utils.closeAll
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediaScopeData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediaScopeEvent
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.model.VitrinaModel
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsEnum.HEARTBEAT_TNS
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsEvent
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaDuplicateEventsEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum.*
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEvent
import tv.alnera.vitrinaevents.vitrinaAnalytics.dto.VitrinaEventsDto
import tv.alnera.vitrinaevents.vitrinaAnalytics.dto.mapToVitrinaModel
import tv.alnera.vitrinaevents.vitrinaAnalytics.netwoking.ResponseData
import tv.alnera.vitrinaevents.vitrinaAnalytics.netwoking.okhttp.VitrinaOkHttpClient

/**
 * The LiveData value is the tracking model from requestVitrinaEvents; null until the first load or
 * after setValueNull, in which case every value?.… lookup below sends nothing.
 */
class VitrinaLiveData : LiveData<VitrinaModel>() {
    /**
     * TNS heartbeats that arrive before the URLs load are kept here per enum key; the linked map
     * keeps keys in insertion order.
     */
    private var eventsTnsMap = linkedMapOf<TnsEnum,  MutableList<TnsData>>()
    /**
     * FIFO of Mediascope URLs whose send failed; OkHttp callback threads touch it, so every access
     * below synchronizes on the list itself.
     */
    private var eventsMediascope = mutableListOf<String>()

    private var lastEventVitrina = DEFAULT
    /**
     * Starts at -1, which matches no view code, so the first Mediascope event always passes the
     * repeat check in mediascopeEvent.
     */
    private var lastEventMediascope = -1

    /**
     * Set only after a successful parse in requestVitrinaEvents and never reset here; it gates
     * vitrinaEvents and picks the branch in vitrinaEventsTns.
     */
    private var isUrlLoaded = false

    private val USER_AGENT = "User-Agent"
    private val X_LHD_AGENT = "X-LHD-Agent"
    /**
     * Stays empty until the coroutine started by setRumEventsRequestUrl finishes, and also stays
     * empty if that lookup fails; while empty, duplicates are queued instead of sent.
     */
    var rumEventUrl = ""
    /**
     * Full event URLs waiting for rumEventUrl; duplicateVitrinaEventQueue replays them.
     */
    internal val duplicateEventsQueue = mutableListOf<String>()

    /**
     * Extra URL lists per event that setTracking fills; vitrinaEvents sends them in addition to
     * the lists in the LiveData value.
     */
    private var trackingMap: HashMap<VitrinaEnum, List<String>> = hashMapOf()
    private var trackingMapTns: HashMap<TnsEnum, List<String>> = hashMapOf()

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Failure counter per key made of the tracking host followed by the status, for example host h
     * with status 404 gives key "h404". Entries are removed whenever a report is sent.
     */
    private var adTrackingMap = ConcurrentHashMap<String, Long>()

    // HTTP error statuses plus the player-specific codes 901-903
    private val AD_TRACKING_FAILED_HTTP_RANGE = IntRange(400, 599).toSet() + setOf(901, 902, 903)

    // Events listed in VitrinaDuplicateEventsEnum are duplicated to rumEventUrl, or queued until it is known
    private fun duplicateVitrinaEvent(url: String) {
        // The event type is read from the "event" query parameter of the URL that was already
        // sent; a URL without it matches no enum value and is not copied.
        val uri = Uri.parse(url)
        val eventType = uri.getQueryParameter("event")
        for (it in VitrinaDuplicateEventsEnum.values()) {
            if (it.value != eventType) continue
            if (rumEventUrl.isNotEmpty()) {
                // Sending happens on an IO coroutine because duplicateVitrinaEventToCopilka is
                // suspending; this method may itself run on an OkHttp callback thread.
                CoroutineScope(Dispatchers.IO).launch {
                    with(uri) {
                        // Rebuilds the copy from the url, user_agent and x_lhd_agent parameters of
                        // the original; each one is re-encoded, and a missing one becomes an empty
                        // value.
                        val urlCopilka =
                            "${rumEventUrl}?url=${Uri.encode(getQueryParameter(QUERY_PARAM_KEY_URL).orEmpty())}&user_agent=${Uri.encode(getQueryParameter(QUERY_PARAM_KEY_USER_AGENT).orEmpty())}&x_lhd_agent=${Uri.encode(getQueryParameter(QUERY_PARAM_KEY_X_LHD_AGENT).orEmpty())}"
                        duplicateVitrinaEventToCopilka(urlCopilka)
                    }
                }
            } else if (rumEventUrl.isEmpty()) {
                duplicateEventsQueue.add(url)
            }
            // Only the first matching enum value is used, so an event URL is copied or queued at
            // most once per call.
            break
        }
    }

    internal fun duplicateVitrinaEventQueue() {
        if (duplicateEventsQueue.isEmpty()) return
        // Takes a snapshot and clears the queue before replaying, because a replay with
        // rumEventUrl still empty adds the URL back to this same list.
        val duplicateList = duplicateEventsQueue.toList()
        duplicateEventsQueue.clear()
        for (eventUrl in duplicateList) {
            CoroutineScope(Dispatchers.IO).launch {
                // Each replayed URL goes through the full check again, so it is sent if
                // rumEventUrl is now known and queued again if it is not.
                duplicateVitrinaEvent(eventUrl)
            }
        }
    }

    internal fun checkAdTrackingFailedAndSend(vitrinaData: VitrinaData) {
        // A null status is never in the set, so the explicit null checks only matter for the !!
        // and the stored count below.
        if (vitrinaData.adTrackingFailedHttpStatus in AD_TRACKING_FAILED_HTTP_RANGE &&
            vitrinaData.adTrackingFailedHttpStatus != null &&
            vitrinaData.adTrackingUrl != null
        ) {
            val uri = vitrinaData.adTrackingUrl!!.toUri()
            val rootUrl = "${uri.host}${vitrinaData.adTrackingFailedHttpStatus}"
            // Counts this failure before deciding whether to report, so the first failure gives 1.
            adTrackingMap[rootUrl] = (adTrackingMap[rootUrl] ?: 0L) + 1
            val sendingFrequency = value?.adTrackingFailedSendingFrequency
            if (sendingFrequency != null) {
                // A frequency of zero still counts failures but returns before any report, which
                // also avoids the division by zero in rem.
                if (sendingFrequency.toLong() == 0L) return
                // Reports only on multiples of the frequency: with frequency 3, failures 1 and 2
                // send nothing, and failure 3 sends a count of 3 and resets the key.
                if (adTrackingMap[rootUrl] != null && adTrackingMap[rootUrl]?.rem(sendingFrequency.toLong()) == 0L) {
                    vitrinaData.adTrackingFailedErrorCount = adTrackingMap[rootUrl]
                    value?.adTrackingFailed?.let { list -> list.generateUrlAndSend(vitrinaData) }
                    adTrackingMap.remove(rootUrl)
                }
            } else {
                // With no frequency in the model, every failure is reported at once with a count
                // of 1, since the key is removed right after.
                vitrinaData.adTrackingFailedErrorCount = adTrackingMap[rootUrl]
                value?.adTrackingFailed?.let { list -> list.generateUrlAndSend(vitrinaData) }
                adTrackingMap.remove(rootUrl)
            }
        }
    }

    /**
     * Each template URL in the list is filled from the same data and sent on its own; an empty
     * list sends nothing.
     */
    internal fun List<String>.generateUrlAndSend(vitrinaData: VitrinaData) {
        for (url in this) {
            sendVitrinaEvent(VitrinaEvent(vitrinaData).generateUrl(url))
        }
    }

    internal fun mediascopeAdEvent(mediaScopeData: MediaScopeData) {
        // Ad events skip the repeat check and the lastEventMediascope update that mediascopeEvent
        // does, so every call is sent.
        sendMediascopeParam(
            MediaScopeEvent(mediaScopeData).generateEventUrl(),
            isAudience = false,
            fromList = false
        )
        // The prefix is added only to the log label: "ADV_" when idlc contains "adv_", otherwise
        // nothing.
        val adv = if (mediaScopeData.idlc.contains("adv_")) "adv_".uppercase() else ""
        var event = ""
        // View codes 0 to 3 map to log names; any other code leaves the name empty but the event
        // is still sent above.
        when (mediaScopeData.view) {
            0 -> event = "STOP"
            1 -> event = "START"
            2 -> event = "HEARTBEAT"
            3 -> event = "PAUSE"
        }
        LogD.e(
            "vitrinaEventsM",
            "Выполнился MEDIASCOPE_$adv$event, канал - ${mediaScopeData.channelData.channelName}"
        )
    }

    /**
     * Audience events are sent with isAudience true, which only selects the info log level in
     * sendMediascopeParam's response handler.
     */
    internal fun mediascopeAudienceEvent(mediaScopeData: MediaScopeData) {
        sendMediascopeParam(
            MediaScopeEvent(mediaScopeData).generateAudienceEventUrl(),
            isAudience = true
        )
        LogD.i("vitrinaEventsM", "Выполнился MEDIASCOPE_AUDIENCE")
    }

    internal fun mediascopeEvent(mediaScopeData: MediaScopeData) {
        // Repeated views are skipped, except heartbeats
        if (mediaScopeData.view == lastEventMediascope && lastEventMediascope != 2) return
        // Recorded before sending, so a send that fails still counts as the last event and an
        // identical next view is skipped.
        lastEventMediascope = mediaScopeData.view

        sendMediascopeParam(
            MediaScopeEvent(mediaScopeData).generateEventUrl(),
            isAudience = false,
            fromList = false
        )
        val adv = if (mediaScopeData.idlc.contains("adv_")) "adv_".uppercase() else ""
        var event = ""
        when (mediaScopeData.view) {
            0 -> event = "STOP"
            1 -> event = "START"
            2 -> event = "HEARTBEAT"
            3 -> event = "PAUSE"
        }
        LogD.w(
            "vitrinaEventsM",
            "Выполнился MEDIASCOPE_$adv$event, канал - ${mediaScopeData.channelData.channelName}"
        )
    }

    /**
     * Headers carry the caller's user agent and the extra agent value; the result arrives only
     * through the callback, which reports success or failure to VitrinaTv.
     */
    internal fun requestVitrinaEvents(url: String, name: String, userAgent: String, xLhdAgent: String) {
        try {
            // Request.Builder.url throws on a malformed URL, which the outer catch turns into a
            // failed URL response.
            val request = Request.Builder()
                .url(url)
                .addHeader(USER_AGENT, userAgent)
                .addHeader(X_LHD_AGENT, xLhdAgent)
                .build()

            VitrinaOkHttpClient.get().newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        VitrinaTv.setUrlResponse(false)
                        LogD.e(
                            "vitrinaEventsV",
                            "Урлы не получены ${e.message}",
                        )
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            response.body?.let {
                                // The JSON result's tracking object must be present; a null body
                                // or null tracking throws below and ends in onFailure.
                                moshi.adapter(VitrinaEventsDto::class.java).fromJson(it.string())?.result?.tracking.let { trackingDto ->
                                    if (trackingDto != null) {
                                        LogD.d(
                                            "vitrinaEventsV",
                                            "Url'ы загрузились для канала $name",
                                        )
                                        // The flag is set before postValue, which hands the model
                                        // to the main thread later, so value can still be the old
                                        // model briefly.
                                        isUrlLoaded = true
                                        postValue(trackingDto.mapToVitrinaModel())

                                        VitrinaTv.setUrlResponse(true)
                                    } else {
                                        throw Exception("tracking list in response is null")
                                    }
                                }
                            } ?: throw Exception("response body is empty")
                        } catch (exception: Exception) {
                            // Parse errors and missing data are wrapped with the HTTP status and
                            // sent through onFailure, so they reach
                            // VitrinaTv.setUrlResponse(false) like network errors.
                            val jsonError = ResponseData(
                                errorMessage = exception.message ?: "unknown exception",
                                statusCode = response.code,
                                className = "",
                                exception = exception
                            )
                            onFailure(call, IOException(jsonError.toString()))
                        }
                        // Runs after success and after the catch, so the response is handed to
                        // closeAll on both paths.
                        call.closeAll(response)
                    }
                })
        } catch (e: Exception) {
            LogD.e("vitrinaEventsV", "Something in requestVitrinaEvents is not good - ${e.message}")
            VitrinaTv.setUrlResponse(false)
        }
    }

    /**
     * isAudience and fromList only choose the log level and text; they do not change what is sent.
     */
    private fun sendMediascopeParam(url: String, isAudience: Boolean = false, fromList: Boolean = false) {
        try {
            val request = Request.Builder()
                .url(url)
                .build()

            VitrinaOkHttpClient.get().newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // Failed URLs go to the end of the queue, including ones that were
                        // themselves resent from the queue.
                        synchronized(eventsMediascope) { eventsMediascope.add(url) }
                        LogD.e("vitrinaEventsM", "Ошибка отправки, добавлен в очередь ${e.message}")
                    }
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // Any HTTP response counts as sent here, whatever its status code, so
                            // only network failures are queued.
                            val message = "${if (fromList) "Выполнено из очереди. " else ""} Выполнено ${response.code}, $url"
                            if (isAudience) {
                                LogD.i("vitrinaEventsM", message)
                            } else if (url.contains("adv_")) {
                                LogD.e("vitrinaEventsM", message)
                            } else {
                                LogD.w("vitrinaEventsM", message)
                            }
                            // A successful send flushes the next queued request
                            synchronized(eventsMediascope) { eventsMediascope.removeFirstOrNull() }?.let {
                                // Each success resends at most one queued URL, and that resend's
                                // own success resends the next, so the queue drains as a chain.
                                // Requeued audience URLs are resent with isAudience false and are
                                // logged at another level.
                                sendMediascopeParam(url = it, isAudience = false, fromList = true)
                            }
                        } catch (exception: Exception) {
                            val jsonError = ResponseData(
                                errorMessage = exception.message ?: "unknown exception",
                                statusCode = response.code,
                                className = "",
                                exception = exception
                            )
                            onFailure(call, IOException(jsonError.toString()))
                        }
                        call.closeAll(response)
                    }
                })
        } catch (e: Exception) {
            LogD.e("vitrinaEventsM", "Неизвестная ошибка: ${e.message}")
        }
    }

    private fun sendVitrinaEvent (url: String) {
        try {
            // An empty template result is dropped quietly, before any request is built.
            if (url.isEmpty()) return
            val request = Request.Builder()
                .url(url)
                .build()

            VitrinaOkHttpClient.get().newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        LogD.e(
                            "vitrinaEventsV",
                            "Ошибка отправки: ${e.message} \n${url.split("&").firstOrNull { it.contains("event") }?.split("=")?.get(1)} - $url",
                        )
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            LogD.d(
                                "vitrinaEventsV",
                                "Успешно отправлено: ${response.code}, $url",
                            )
                            // Only URLs that got a response are copied to the RUM endpoint;
                            // network failures are not copied.
                            duplicateVitrinaEvent(url)
                        } catch (exception: Exception) {
                            val jsonError = ResponseData(
                                errorMessage = exception.message ?: "unknown exception",
                                statusCode = response.code,
                                className = "",
                                exception = exception
                            )
                            onFailure(call, IOException(jsonError.toString()))
                        }
                        call.closeAll(response)
                    }
                })
        } catch (e: Exception) {
            LogD.e("vitrinaEventsV", "Неизвестная ошибка: ${e.message}")
        }
    }

    /**
     * An empty URL is ignored, so rumEventUrl keeps its old value.
     */
    fun setRumEventsRequestUrl(requestUrl: String) {
        if (requestUrl.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            // Assigned when the blocking lookup returns; events sent before that are queued, and
            // this method does not replay the queue.
            rumEventUrl = getEventsUrlFromCopilka(requestUrl, moshi)
        }
    }

    /**
     * Replaces both maps completely, so a key missing from the new map drops its old URLs; unknown
     * keys are ignored.
     */
    internal fun setTracking(trackingMap: Map<String, List<String>>) {
        this.trackingMap.clear()
        this.trackingMapTns.clear()

        for (i in trackingMap.keys) {
            when (i) {
                "ad_creative_click"      -> this.trackingMap[AD_CREATIVE_CLICK]      = trackingMap[i] ?: mutableListOf()
                "ad_creative_start"      -> this.trackingMap[AD_CREATIVE_START]      = trackingMap[i] ?: mutableListOf()
                "ad_creative_end"        -> this.trackingMap[AD_CREATIVE_END]        = trackingMap[i] ?: mutableListOf()
                "ad_creative_skip"       -> this.trackingMap[AD_CREATIVE_SKIP]       = trackingMap[i] ?: mutableListOf()
                "ad_error"               -> this.trackingMap[AD_ERROR]               = trackingMap[i] ?: mutableListOf()
                "error"                  -> this.trackingMap[ERROR]                  = trackingMap[i] ?: mutableListOf()
                "ad_request_no_wrapper"  -> this.trackingMap[AD_REQUEST_NO_WRAPPER]  = trackingMap[i] ?: mutableListOf()
                "first_play_or_ad"       -> this.trackingMap[FIRST_PLAY_OR_AD]       = trackingMap[i] ?: mutableListOf()
                "pause_end"              -> this.trackingMap[PAUSE_END]              = trackingMap[i] ?: mutableListOf()
                "heartbeat"              -> this.trackingMap[HEARTBEAT]              = trackingMap[i] ?: mutableListOf()
                "content_end"            -> this.trackingMap[CONTENT_END]            = trackingMap[i] ?: mutableListOf()
                "ad_slot_end"            -> this.trackingMap[AD_SLOT_END]            = trackingMap[i] ?: mutableListOf()
                "heartbeat_tns"          -> this.trackingMapTns[HEARTBEAT_TNS]       = trackingMap[i] ?: mutableListOf()
            }
        }
    }

    /**
     * Clears the model but leaves isUrlLoaded set, so vitrinaEvents still runs and sends only URLs
     * from trackingMap.
     */
    internal fun setValueNull() {
        this.postValue(null)
    }

    internal fun vitrinaEvents(vitrinaData: VitrinaData, vitrinaEnum: VitrinaEnum) {
        // Before the URLs load, events are only logged and dropped; unlike TNS heartbeats they are
        // not queued.
        if (isUrlLoaded) {
            when(vitrinaEnum) {
                CONTENT_END                 -> value?.contentEnd                ?.generateUrlAndSend(vitrinaData)
                ERROR                       -> value?.error                     ?.generateUrlAndSend(vitrinaData)
                AD_CREATIVE_CLICK           -> value?.adCreativeClick           ?.generateUrlAndSend(vitrinaData)
                AD_CREATIVE_END             -> value?.adCreativeEnd             ?.generateUrlAndSend(vitrinaData)
                AD_CREATIVE_SKIP            -> value?.adCreativeSkip            ?.generateUrlAndSend(vitrinaData)
                AD_CREATIVE_START           -> value?.adCreativeStart           ?.generateUrlAndSend(vitrinaData)
                AD_ERROR                    -> value?.adError                   ?.generateUrlAndSend(vitrinaData)
                AD_REQUEST_NO_WRAPPER       -> value?.adRequestNoWrapper        ?.generateUrlAndSend(vitrinaData)
                AD_SLOT_END                 -> value?.adSlotEnd                 ?.generateUrlAndSend(vitrinaData)
                FIRST_PLAY_OR_AD            -> value?.firstPlayOrAd             ?.generateUrlAndSend(vitrinaData)
                HEARTBEAT                   -> value?.heartbeat                 ?.generateUrlAndSend(vitrinaData)
                PAUSE_START                 -> value?.pauseStart                ?.generateUrlAndSend(vitrinaData)
                PAUSE_END                   -> value?.pauseEnd                  ?.generateUrlAndSend(vitrinaData)
                TVIS_CREATIVE_END           -> value?.tvisCreativeEnd           ?.generateUrlAndSend(vitrinaData)
                TVIS_CREATIVE_START         -> value?.tvisCreativeStart         ?.generateUrlAndSend(vitrinaData)
                TVIS_CREATIVE_EXPANDED      -> value?.tvisCreativeExpanded      ?.generateUrlAndSend(vitrinaData)
                TVIS_ERROR                  -> value?.tvisError                 ?.generateUrlAndSend(vitrinaData)
                TVIS_REQUEST_NO_WRAPPER     -> value?.tvisRequestNoWrapper      ?.generateUrlAndSend(vitrinaData)
                AD_CREATIVE_LOADED          -> value?.adCreativeLoaded          ?.generateUrlAndSend(vitrinaData)
                AD_CREATIVE_VAST_LOADED     -> value?.adCreativeVastLoaded      ?.generateUrlAndSend(vitrinaData)
                SOC_DEM_ERROR               -> value?.socdemError               ?.generateUrlAndSend(vitrinaData)
                SOC_DEM_LOAD                -> value?.socdemLoad                ?.generateUrlAndSend(vitrinaData)
                SOC_DEM_REQUEST             -> value?.socdemRequest             ?.generateUrlAndSend(vitrinaData)
                // Failed ad tracking goes through the counting in checkAdTrackingFailedAndSend
                // instead of being sent on every call.
                AD_TRACKING_FAILED          -> checkAdTrackingFailedAndSend(vitrinaData)
                else                        -> return
            }

            LogD.d("vitrinaEventsV", "Выполнился $vitrinaEnum, канал - ${vitrinaData.channelData.channelName}",)

            // Runs for every handled enum, after the model's own URLs, with the same data.
            trackingMap[vitrinaEnum]?.let {
                for (index in it) {
                    sendVitrinaEvent(VitrinaEvent(vitrinaData).generateUrl(index))
                    LogD.d("vitrinaEventsV", "Выполнился TRACKING - $vitrinaEnum, канал - ${vitrinaData.channelData.channelName}",)
                }
            }
        } else LogD.d(
            "vitrinaEventsV",
            "Не выполнился! Url'ы еще не получены, ${vitrinaEnum.name} канал - ${vitrinaData.channelData.channelName}",
        )
    }

    internal fun vitrinaEventsTns(tnsData: TnsData, tnsEnum: TnsEnum, fromList: Boolean = false) {
        // Requires the model's first TNS heartbeat URL to be present and non-empty; a null value
        // also fails this check.
        if (isUrlLoaded && value?.heartbeatTns?.getOrNull(0) != "" && value?.heartbeatTns?.getOrNull(0) != null) {
            when (tnsEnum) {
                HEARTBEAT_TNS -> {
                    value?.heartbeatTns?.forEach {
                        sendVitrinaEvent(TnsEvent(tnsData).generateUrl(it))
                    }
                    LogD.d("vitrinaEventsV", "Выполнился HEARTBEAT_TNS ${if (fromList) "из очереди" else ""}",)
                }
            }
        } else if (!isUrlLoaded && value?.heartbeatTns?.getOrNull(0) != "" && value?.heartbeatTns?.getOrNull(0) != null) {
            // Urls are not loaded yet, keep the event for later
            val key = HEARTBEAT_TNS
            // Queued only while the URLs are not loaded but a model with a TNS heartbeat URL is
            // already present.
            if (!eventsTnsMap.containsKey(key)) eventsTnsMap[key] = mutableListOf()
            eventsTnsMap[key]?.add(tnsData)
            LogD.d("vitrinaEventsV", "Url'ы еще не получены, HEARTBEAT_TNS добавлен в очередь")
        }
        // Sent on every call, whichever branch ran above, including the case where the event was
        // only queued.
        trackingMapTns[tnsEnum]?.let {
            for (index in it) {
                sendVitrinaEvent(TnsEvent(tnsData).generateUrl(index))
                LogD.d("vitrinaEventsV", "Выполнился HEARTBEAT_TNS ${if (fromList) "из очереди" else ""}",)
            }
        }
    }

    /**
     * Sends a copy of a Vitrina event to the RUM events URL (see DuplicateCopilkaEventLambda).
     */
    private suspend fun duplicateVitrinaEventToCopilka(url: String) {
        DuplicateCopilkaEventLambda(url, this).invoke()
    }

    /**
     * Reads the RUM config at requestUrl; its first event URL is where Vitrina events are copied.
     * Empty when the config cannot be had.
     */
    private fun getEventsUrlFromCopilka(requestUrl: String, moshi: Moshi): String = try {
        // A blocking call, so it must run off the main thread, as it does from
        // setRumEventsRequestUrl; use closes the response. The result is the first URL of the
        // first event list in the parsed map, or empty when any level is missing.
        VitrinaOkHttpClient.get().newCall(Request.Builder().url(requestUrl).build()).execute().use { response ->
            response.body?.string()?.let { moshi.adapter(RumParser::class.java).fromJson(it) }
                ?.result?.tracking?.event?.values?.firstOrNull()?.firstOrNull().orEmpty()
        }
    } catch (e: Exception) {
        // Network, HTTP-body and parse errors all return an empty string, which keeps copies
        // queued.
        LogD.e("vitrinaEventsV", "RUM config not loaded: ${e.message}")
        ""
    }

    private companion object {
        /**
         * Parameter names read from the original event URL and written again into the copy sent to
         * rumEventUrl.
         */
        const val QUERY_PARAM_KEY_URL = "url"
        const val QUERY_PARAM_KEY_USER_AGENT = "user_agent"
        const val QUERY_PARAM_KEY_X_LHD_AGENT = "x_lhd_agent"
    }
}

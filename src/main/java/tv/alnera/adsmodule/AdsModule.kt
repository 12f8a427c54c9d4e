/*
 * Fetches advertising and programme-guide (EPG) data for a channel and time zone over Retrofit,
 * caches each raw JSON response per channel and exposes the parsed parts to the player. loadAds
 * uses a fresh entry of cacheMap or else enqueues a request whose LoadAdsCallback stores the body
 * and calls parseJson. parseJson fills defaultAds, epg and epgMap, notifies the registered
 * callbacks on a coroutine and posts the next loadAds on a main-looper Handler, which turns
 * loading into a repeating cycle. The getters prefer a programme's own non-empty ad list over the
 * channel defaults, and loadEpgWithoutCycle shares the cache and attempt counter but reports only
 * through its own callback. The companion fills macro tokens in ad and tracking URLs and holds the
 * single instance.
 */
package tv.alnera.adsmodule

import alnera.ru.domain.utils.LogD
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import valvovia.xc0.ChannelData2
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import tv.alnera.adsmodule.netwoking.AdsModuleCallback
import tv.alnera.adsmodule.netwoking.AdsModuleEpgCallback
import tv.alnera.adsmodule.netwoking.EventsService
import tv.alnera.adsmodule.netwoking.RequestCallback
import tv.alnera.adsmodule.netwoking.ResponseData
import tv.alnera.adsmodule.netwoking.retrofit.RetrofitClient
import tv.alnera.adsmodule.utils.AttemptsUtil
import tv.alnera.vitrinaevents.TechAnalytics

/**
 * Reachable only through getInstance, so one module holds all this state; headerMap goes with
 * every ads request and mainDomain forms the https base URL.
 */
class AdsModule private constructor(private val headerMap: Map<String, String>, private val mainDomain: String) {

    /**
     * Channel-wide lists (ads, ads_midroll, ads_pauseroll, tvis, tracking) from the latest
     * response, used by the getters when the programme has no non-empty list of its own. parseJson
     * overwrites its keys in place; only clearData replaces the object.
     */
    private var defaultAds = JSONObject()
    /**
     * Per-programme ad lists keyed by the EPG item's id string. parseJson adds or overwrites
     * entries but never empties the map, so ids from an earlier response stay until clearData.
     */
    private var epgMap = HashMap<String, JSONObject>()

    /**
     * Request tag handed to each callback; LoadAdsCallback ignores an answer whose id no longer
     * equals this value.
     */
    internal var currentRequestId = 0
    /**
     * Hash of the last parsed EPG, sent with both request kinds so the server can answer code 304;
     * while empty it is sent as null.
     */
    private var epgHash = ""

    /**
     * Stops loadAds from sending a second request while one is in flight; the success, failure and
     * early error paths set it back to false.
     */
    internal var isLoading = false
    /**
     * Channel and time zone of the last loadAds call; -1 means none, which makes updateAds do
     * nothing.
     */
    private var currentChannelId = -1
    /**
     * Programme id last stored by updateCurrentEpgId; null after clearData.
     */
    internal var currentEpgId: Long? = null
    private var currentTimeZone = -1

    /**
     * Delay in milliseconds before the next automatic loadAds: 600000 ms is 10 minutes, and
     * setInterval allows no less than 5 minutes.
     */
    internal var requestCycleTime: Long = 600000
    /**
     * Bound to the main looper, so each posted reload calls loadAds on the main thread.
     */
    internal val handlerRequestCycle = Handler(Looper.getMainLooper())

    /**
     * How long a cached response counts as fresh, in milliseconds: 540000 ms is 9 minutes. With
     * the defaults this is one minute shorter than the cycle, so a scheduled reload finds its
     * entry expired and goes to the network.
     */
    private var cacheTime: Long = 540000

    /**
     * Raw responses keyed by channel data that carries the time of storage. Lookups scan the keys
     * with == against a key built from id and time zone only, then use the time stamp of the key
     * found for the freshness test.
     */
    internal var cacheMap = HashMap<ChannelData2, JSONObject>()
    /**
     * Counts failed requests per channel and time zone; isRequestAllow decides whether another
     * request may go out, and resetAttempts clears the count after a usable answer.
     */
    internal var attemptsUtil = AttemptsUtil()

    /**
     * Every callback-list change and every listener notification runs as a coroutine on the
     * Default dispatcher.
     */
    internal val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Serialises those coroutines: addAdsModuleCallback, removeCallback, removeAllCallback and
     * every notification loop here take it before touching callbackList.
     */
    internal val callbackListMutex = Mutex()

    /**
     * Listeners of the ads cycle. The add and remove methods launch a coroutine, so a change takes
     * effect only once that coroutine holds the mutex and may land after a notification launched
     * at about the same time.
     */
    var callbackList = mutableListOf<AdsModuleCallback>()

    /**
     * This property and the read-only ones below hold values from the latest parsed response;
     * outside code reads them, and only parseJson and clearData replace them.
     */
    var adsPattern = JSONObject()
        private set

    var adsMidrollPattern = JSONObject()
        private set

    var adsBeat = JSONArray()
        private set

    var adsBeatGlobal = JSONObject()
        private set

    var epg = JSONArray()
        private set

    var tvisPageUrl = ""
        private set

    /**
     * The def helpers turn a missing key, a value of the wrong type or an index out of range into
     * an empty JSON value, so the parsing code never handles null.
     */
    private fun defJSONArray(json: JSONObject, key: String): JSONArray =
        json.optJSONArray(key) ?: JSONArray()

    private fun defJSONObject(json: JSONArray, key: Int): JSONObject =
        json.optJSONObject(key) ?: JSONObject()

    private fun defJSONObject(json: JSONObject, key: String): JSONObject =
        json.optJSONObject(key) ?: JSONObject()

    /**
     * Builds the reduced EPG list given to AdsModuleEpgCallback: text fields, id, preview taken
     * from poster, and timestart/timestop or begin/end depending on which keys each item has. It
     * adds no tracking or ad lists and leaves module state unchanged. If an item throws, the items
     * built so far are returned.
     */
    private fun parseEpg(responseJson: JSONObject): JSONArray {
        val array = JSONArray()
        try {
            for (i in 0 until defJSONArray(responseJson, EPG).length()) {
                val el = defJSONObject(defJSONArray(responseJson, EPG), i)
                val values = JSONObject()
                values.put(TITLE, el.optString(TITLE))
                values.put(DESC, el.optString(DESC))
                values.put(RATING, el.optString(RATING))
                values.put(ID, el.optString(ID))
                values.put(PREVIEW, el.optString(POSTER, ""))
                // begin is copied only when timestart is absent, and end only when timestop is
                // absent, so a consumer has to check both key pairs.
                if (el.has(TIME_START)) {
                    values.put(TIME_START, el.optString(TIME_START))
                } else {
                    values.put(BEGIN, el.optString(BEGIN))
                }
                if (el.has(TIME_STOP)) {
                    values.put(TIME_STOP, el.optString(TIME_STOP))
                } else {
                    values.put(END, el.optString(END))
                }
                if (el.has(AD_CATEGORY_CODE)) {
                    values.put(AD_CATEGORY_CODE, el.optString(AD_CATEGORY_CODE))
                }
                // Putting at index i keeps each output position equal to its source position.
                array.put(i, values)
            }
        } catch (e: Exception) {
            LogD.e(TAG, "Something in parseEpg is not good - " + e.message)
        }
        return array
    }

    /**
     * Makes a full ads response the module's current state; each cycle ends here and the next one
     * is scheduled. loadAds calls it with a cached body, LoadAdsCallback with a fresh one.
     */
    internal fun parseJson(responseJson: JSONObject, channelId: Int, timeZone: Int) {
        // A missing epg_hash becomes empty, so the next request is sent without a hash.
        epgHash = responseJson.optString(EPG_HASH, "")
        tvisPageUrl = responseJson.optString(TVIS_PAGE)
        adsPattern = defJSONObject(responseJson, ADS_PATTERN)
        adsMidrollPattern = defJSONObject(responseJson, ADS_MIDROLL_PATTERN)
        adsBeat = defJSONArray(responseJson, ADS_BEAT)
        adsBeatGlobal = defJSONObject(responseJson, ADS_BEAT_GLOBAL)
        // Keys go onto the existing object; a response without, say, ads_midroll stores an empty
        // array under that key instead of keeping the old list.
        defaultAds.put(ADS, defJSONArray(responseJson, ADS))
        defaultAds.put(ADS_MIDROLL, defJSONArray(responseJson, ADS_MIDROLL))
        defaultAds.put(ADS_PAUSEROLL, defJSONArray(responseJson, ADS_PAUSEROLL))
        defaultAds.put(TVIS, defJSONArray(responseJson, TVIS))
        defaultAds.put(TRACKING, defJSONArray(responseJson, TRACKING))
        // epg is rebuilt from scratch on every call, while epgMap only gains or overwrites
        // entries.
        epg = JSONArray()
        for (i in 0 until defJSONArray(responseJson, EPG).length()) {
            val el = defJSONObject(defJSONArray(responseJson, EPG), i)
            val values = JSONObject()
            values.put(TITLE, el.optString(TITLE))
            values.put(DESC, el.optString(DESC))
            values.put(RATING, el.optString(RATING))
            values.put(ID, el.optString(ID))
            if (el.has(TIME_START)) {
                values.put(TIME_START, el.optString(TIME_START))
            } else {
                values.put(BEGIN, el.optString(BEGIN))
            }
            if (el.has(TIME_STOP)) {
                values.put(TIME_STOP, el.optString(TIME_STOP))
            } else {
                values.put(END, el.optString(END))
            }
            if (el.has(AD_CATEGORY_CODE)) {
                values.put(AD_CATEGORY_CODE, el.optString(AD_CATEGORY_CODE))
            }
            // Unlike parseEpg, each item here keeps its own tracking list, which
            // getCurrentEpgTracking later merges over the default tracking.
            values.put(TRACKING, defJSONArray(el, TRACKING))
            values.put(PREVIEW, el.optString(POSTER, ""))
            epg.put(values)
            // This programme's ad lists, stored in epgMap under its id. ads_pauseroll is added
            // only when the item has the key, so a missing key and an empty list both fall back to
            // the defaults.
            val epgAds = JSONObject()
            epgAds.put(ID, el.optString(ID))
            epgAds.put(TVIS, defJSONArray(el, TVIS))
            epgAds.put(TRACKING, defJSONArray(el, TRACKING))
            epgAds.put(ADS, defJSONArray(el, ADS))
            epgAds.put(ADS_MIDROLL, defJSONArray(el, ADS_MIDROLL))
            if (el.has(ADS_PAUSEROLL)) {
                epgAds.put(ADS_PAUSEROLL, defJSONArray(el, ADS_PAUSEROLL))
            }
            epgMap[el.optString(ID)] = epgAds
        }
        // Listeners run on a Default-dispatcher coroutine, not on the caller's thread: dataLoaded,
        // then adsLoaded. They get the live defaultAds object, which a later parseJson or
        // clearData may change.
        scope.launch {
            callbackListMutex.withLock {
                callbackList.forEach { callback ->
                    callback.dataLoaded(
                        channelId = channelId,
                        timeZone = timeZone,
                        epgHash = epgHash,
                        epgJson = epg,
                        tvisSourcesJson = defaultAds,
                        tvisPauseJson = defaultAds.optJSONArray(ADS_PAUSEROLL),
                        tvisMidrollJson = defaultAds.optJSONArray(ADS_MIDROLL)
                    )
                }
            }
            notifyCallbacks(this, this@AdsModule, channelId, timeZone)
        }
        // Re-arms the cycle: the same channel and time zone load again after requestCycleTime,
        // even when this data came from the cache.
        handlerRequestCycle.postDelayed({
            loadAds(channelId, timeZone)
        }, requestCycleTime)
    }

    /**
     * Duplicates are not checked, so registering the same callback twice makes it receive each
     * notification twice.
     */
    fun addAdsModuleCallback(callback: AdsModuleCallback) {
        scope.launch {
            callbackListMutex.withLock {
                callbackList.add(callback)
            }
        }
    }

    /**
     * Resets the module to its state before any load: pending reloads are cancelled, attempt
     * counters and cache emptied, and the channel markers set to -1 so updateAds does nothing
     * until the next loadAds. Registered callbacks, cacheTime and requestCycleTime are kept.
     */
    fun clearData() {
        LogD.e(TAG, "clearData")
        handlerRequestCycle.removeCallbacksAndMessages(null)
        attemptsUtil.resetAllAttempts()
        cacheMap.clear()
        defaultAds = JSONObject()
        adsPattern = JSONObject()
        adsMidrollPattern = JSONObject()
        adsBeat = JSONArray()
        adsBeatGlobal = JSONObject()
        epg = JSONArray()
        epgMap = HashMap()
        epgHash = ""
        tvisPageUrl = ""
        currentChannelId = -1
        isLoading = false
        currentTimeZone = -1
        currentEpgId = null
    }

    /**
     * Returns the programme's ads list when epgMap holds one with at least one element, otherwise
     * the channel default, and an empty array before any data. Example: for id "5" whose ads list
     * in epgMap is empty, the default list is returned.
     */
    fun getAds(id: String) =
        if (epgMap[id]?.has(ADS) == true && epgMap[id]?.let { defJSONArray(it, ADS).length() } != 0) {
            LogD.d(TAG, "Epg ads")
            epgMap[id]!!.let { defJSONArray(it, ADS) }
        } else {
            LogD.d(TAG, "Default ads")
            if (defaultAds.has(ADS)) defaultAds.let { defJSONArray(it, ADS) } else JSONArray()
        }

    /**
     * Returns the whole cached response for the channel and time zone, whatever its age, or an
     * empty object when nothing is cached.
     */
    fun getAdsAllJson(channelId: Int, timeZone: Int): JSONObject {
        val channelData = ChannelData2(id = channelId, timeZone = timeZone)
        return cacheMap[channelData] ?: JSONObject()
    }

    /**
     * Same selection as getAds, for ads_midroll.
     */
    fun getAdsMidroll(id: String) =
        if (epgMap[id]?.has(ADS_MIDROLL) == true && epgMap[id]?.let { defJSONArray(it, ADS_MIDROLL).length() } != 0) {
            LogD.d(TAG, "Epg ads_midroll")
            epgMap[id]!!.let { defJSONArray(it, ADS_MIDROLL) }
        } else {
            LogD.d(TAG, "Default ads_midroll")
            if (defaultAds.has(ADS_MIDROLL)) defaultAds.let { defJSONArray(it, ADS_MIDROLL) } else JSONArray()
        }

    /**
     * Same selection for ads_pauseroll; a programme whose item lacked the key always gets the
     * default list.
     */
    fun getAdsPauseroll(id: String) =
        if (epgMap[id]?.has(ADS_PAUSEROLL) == true && epgMap[id]?.let { defJSONArray(it, ADS_PAUSEROLL).length() } != 0) {
            LogD.d(TAG, "Epg ads_pauseroll")
            epgMap[id]!!.let { defJSONArray(it, ADS_PAUSEROLL) }
        } else {
            LogD.d(TAG, "Default ads_pauseroll")
            if (defaultAds.has(ADS_PAUSEROLL)) defaultAds.let { defJSONArray(it, ADS_PAUSEROLL) } else JSONArray()
        }

    /**
     * Finds the programme airing now. timestart and timestop are read as seconds and scaled to
     * milliseconds, and the first item with start <= now < stop wins: timestart 100 and timestop
     * 200 give the window 100000 to 199999 ms. A missing timestop becomes -1000 ms and never
     * matches, so items using begin/end are never chosen.
     */
    fun getCurrentEpgId(): String? {
        return try {
            val epgList = JSONArray(epg.toString())
            if (epgList.length() > 0) {
                val currentTimeMillis = System.currentTimeMillis()
                (0 until epgList.length())
                    .map { i -> epgList.optJSONObject(i) }
                    .forEach { obj ->
                        if (obj != null) {
                            val startTimeMillis = obj.optLong(TIME_START, -1) * 1000L
                            val stopTimeMillis = obj.optLong(TIME_STOP, -1) * 1000L
                            if (startTimeMillis <= currentTimeMillis && currentTimeMillis < stopTimeMillis) {
                                // This return leaves getCurrentEpgId itself from inside the inline
                                // forEach, ending the scan at the first match.
                                return obj.optString(ID)
                            }
                        }
                    }
            }
            null
        } catch (e: Exception) {
            LogD.d(TAG, "Ошибка получения текущего епг Exception: ${e.message}")
            null
        }
    }

    /**
     * Builds one programme's tracking list: a copy of the default tracking in which each programme
     * entry replaces the entry with the same event_name or is appended. The id is epgIdParam or
     * else the programme airing now. Example: defaults [start:A, end:B] and programme [end:C,
     * quartile:D] give [start:A, end:C, quartile:D]; a replaced entry moves to the end. The result
     * is never null.
     */
    fun getCurrentEpgTracking(epgIdParam: Long? = null): JSONArray? {
        val currentEpgId = epgIdParam ?: getCurrentEpgId()?.toLongOrNull()
        val epgList = JSONArray(epg.toString())
        // Создаём глубокую копию списка tracking из defaultAds
        val trackingDefault = if (defaultAds.has(TRACKING)) {
            JSONArray(defJSONArray(defaultAds, TRACKING).toString())
        } else {
            JSONArray()
        }

        // Находим epgItem в списке epg по currentEpgId
        val epgItem: JSONObject? = if (epgList.length() > 0) (0 until epgList.length())
            .asSequence()
            .map { epgList.getJSONObject(it) }
            .firstOrNull { it.optLong(ID) == currentEpgId }
        else null

        LogD.d(TAG, "Поиск трекингов в epg по id: $currentEpgId, объект: $epgItem")

        // Если epgItem найден и имеет массив tracking
        epgItem?.optJSONArray(TRACKING)?.let { trackingArray ->
            for (i in 0 until trackingArray.length()) {
                val trackingItem = trackingArray.optJSONObject(i) ?: continue
                val eventName = trackingItem.optString("event_name")

                var replaced = false
                // Only the first entry with that event_name in the list built so far is replaced.
                for (j in 0 until trackingDefault.length()) {
                    val existingItem = trackingDefault.optJSONObject(j)
                    if (existingItem != null && existingItem.optString("event_name") == eventName) {
                        // Заменяем существующий элемент на новый
                        trackingDefault.remove(j)
                        // Добавляем новый элемент
                        trackingDefault.put(trackingItem)
                        replaced = true
                        break
                    }
                }

                // Если не нашли элемент для замены — добавляем новый
                if (!replaced) {
                    trackingDefault.put(trackingItem)
                }
            }
        }
        return trackingDefault
    }

    fun getTvis(id: String): JSONArray =
        if (epgMap[id]?.has(TVIS) == true && epgMap[id]?.let { defJSONArray(it, TVIS).length() } != 0) {
            LogD.d(TAG, "Epg tvis")
            epgMap[id]!!.let { defJSONArray(it, TVIS) }
        } else {
            LogD.d(TAG, "Default tvis")
            if (defaultAds.has(TVIS)) defaultAds.let { defJSONArray(it, TVIS) } else JSONArray()
        }

    /**
     * Fetches the EPG for a channel and time zone and reports only through the given callback:
     * notModified when the server's epg_hash equals hashSum, epgLoaded with the reduced list
     * otherwise, and epgNotLoaded or epgError on failure. It writes the shared cacheMap and
     * attempt counter but leaves epg, defaultAds and the request cycle unchanged. isForce skips
     * the cache and makes any usable network answer end in epgLoaded.
     */
    fun loadEpgWithoutCycle(channelId: Int, timeZone: Int, hashSum: String?, callback: AdsModuleEpgCallback, isForce: Boolean = false) {
        var inRequestEpgHash: String?
        var inRequestTimeZone: Int
        var inRequestChannelId: Int
        var requestId = currentRequestId

        val channelData = ChannelData2(id = channelId, timeZone = timeZone)
        val cachedChannelData = cacheMap.keys.find { it == channelData }
        // если форсед то не проверяем хэш и время кэша
        if (!isForce && cachedChannelData != null && cachedChannelData.timeStamp < System.currentTimeMillis() && cachedChannelData.timeStamp + cacheTime > System.currentTimeMillis()
        ) {
            val response = cacheMap[cachedChannelData]
            if (response != null) {
                val serverHash = response.optString(EPG_HASH)
                if (hashSum == serverHash) {
                    callback.notModified(channelId, timeZone)
                } else {
                    val epg = parseEpg(response)
                    callback.epgLoaded(channelId, timeZone, serverHash, epg)
                }
            }
            LogD.d(TAG, "loadEpgWithoutCycle response from cache - $cachedChannelData")
            return
        }

        if (attemptsUtil.isRequestAllow(channelId = channelId, timeZone = timeZone)) {
            try {
                val retrofit = RetrofitClient()

                val eventsService = retrofit.getRetrofit("https://$mainDomain/").create(
                    EventsService::class.java
                )
                // The request carries the module's own epgHash from the last parseJson, not
                // hashSum; hashSum is only compared with the epg_hash of the answer.
                val call = eventsService.loadAds(
                    channelId = channelId,
                    timeZone = timeZone,
                    epgHash = if (this.epgHash.isNotEmpty()) this.epgHash else null,
                    headers = headerMap
                )

                // The callback matches and reports the answer with these captured values.
                inRequestEpgHash = hashSum
                inRequestTimeZone = timeZone
                inRequestChannelId = channelId

                call.enqueue(object : RequestCallback<ResponseBody?>(requestId) {
                    override fun onSuccess(data: ResponseBody?, errorCode: Int, requestId: Int) {
                        var inRequestResponse: JSONObject
                        try {
                            // Looked up again on arrival, since cacheMap may have changed while
                            // the request was pending.
                            val cachedChannelData = cacheMap.keys.find { it == ChannelData2(id = inRequestChannelId, timeZone = inRequestTimeZone) }
                            if (data != null) {
                                inRequestResponse = JSONObject(data.string())
                                // The server reports an unchanged EPG inside the JSON body as code
                                // 304 with status 200. Only then, and only for a cached channel,
                                // the stored full response is reused; any other answer replaces
                                // the cache entry.
                                val code = inRequestResponse.optInt(CODE)
                                val status = inRequestResponse.optInt(STATUS)

                                // Проверка на 304 и наличие айдишника канала в кэш
                                if (code == 304 && status == 200 && cachedChannelData != null) {
                                    // Пытаемся взять текущий ответ из кэша
                                    inRequestResponse = cacheMap[cachedChannelData] ?: inRequestResponse
                                    // удаляем предыдущий кэш
                                    cacheMap.remove(cachedChannelData)
                                    val newTimeStamp = System.currentTimeMillis()

                                    // The key is rebuilt with the current time, so the reused body
                                    // counts as fresh for another cacheTime.
                                    val newChannelData  = ChannelData2.withTimeStamp(
                                        channelData = cachedChannelData,
                                        timeStamp = newTimeStamp
                                    )
                                    cacheMap[newChannelData] = inRequestResponse
                                    LogD.d(TAG, "loadEpgWithoutCycle response from api and cache - $newChannelData")
                                } else {
                                    // Если кэш по старому хэшу присутствует, то удаляем его
                                    cachedChannelData?.let {
                                        if (cacheMap.containsKey(it)) cacheMap.remove(it)
                                    }
                                    val currentTimeStamp = System.currentTimeMillis()
                                    val newChannelData = ChannelData2(
                                        id = inRequestChannelId,
                                        timeZone = inRequestTimeZone,
                                        timeStamp = currentTimeStamp
                                    )
                                    cacheMap[newChannelData] = inRequestResponse
                                    LogD.d(TAG, "loadEpgWithoutCycle response from API - $newChannelData")
                                }

                                // After a 304 this hash comes from the cached body, so a caller
                                // whose hashSum equals it gets notModified.
                                val serverHash: String = inRequestResponse.optString(EPG_HASH)
                                if (isForce || inRequestEpgHash != serverHash) {
                                    val epg = parseEpg(inRequestResponse)
                                    callback.epgLoaded(inRequestChannelId, inRequestTimeZone, serverHash, epg)
                                } else {
                                    callback.notModified(inRequestChannelId, inRequestTimeZone)
                                }
                                // Any usable answer clears the failure count, including one that
                                // only said not modified.
                                attemptsUtil.resetAttempts(inRequestChannelId, inRequestTimeZone)
                            } else {
                                val errMsg = "response body is empty"
                                failRequest(
                                    ResponseData(errMsg, errorCode, "", Exception(errMsg)),
                                    requestId
                                )
                            }
                        } catch (e: Exception) {
                            val errMsg = e.message.toString()
                            failRequest(
                                ResponseData(errMsg, errorCode, "", e),
                                requestId
                            )
                        }
                    }

                    // Counts the failure against the channel and reports it; unlike
                    // LoadAdsCallback, no retry is posted.
                    override fun failRequest(errorData: ResponseData, requestId: Int) {
                        attemptsUtil.addAttempt(channelId, timeZone)
                        LogD.e(TAG, "loadEpgWithoutCycle $errorData")
                        callback.epgNotLoaded(channelId, timeZone, errorData)
                    }
                })
            } catch (e: Exception) {
                // Errors while building or enqueueing the call count as an attempt and reach
                // epgError instead of epgNotLoaded.
                attemptsUtil.addAttempt(channelId, timeZone)
                LogD.e(TAG, "Something in loadEpgWithoutCycle is not good - " + e.message)
                callback.epgError(channelId, timeZone, e.message.toString())
            }
        } else {
            // Too many recent failures: nothing is sent and epgError reports the limit.
            LogD.e(TAG, "Something in loadEpgWithoutCycle is not good - TIMEOUT!")
            callback.epgError(channelId, timeZone, "request limit exceeded")
        }
    }

    /**
     * Groups tracking URLs by event name: [{event_name: start, event_url: u1}, {event_name: start,
     * event_url: u2}] gives {start: [u1, u2]}. A non-object item or a missing key throws, and the
     * map built before that item is returned.
     */
    fun parseVitrinaTracking(epgTrackingsJson: JSONArray?): HashMap<String, MutableList<String>> {
        val tracking = HashMap<String, MutableList<String>>()
        if (epgTrackingsJson == null) return tracking

        try {
            for (i in 0 until epgTrackingsJson.length()) {
                val trackingItem = epgTrackingsJson.getJSONObject(i)
                val eventName = trackingItem.getString("event_name")
                val eventUrl = trackingItem.getString("event_url")
                tracking.getOrPut(eventName) { mutableListOf<String>() }.add(eventUrl)
            }
        } catch (e: Exception) {
            LogD.e(TAG, "Ошибка при парсинге трекингов витрины message: ${e.message}")
        }
        return tracking
    }

    /**
     * Like removal, clearing happens later on a coroutine under the mutex.
     */
    fun removeAllCallback() {
        scope.launch {
            callbackListMutex.withLock {
                callbackList.clear()
            }
        }
    }

    /**
     * MutableList.remove drops only the first equal entry, so a callback added twice needs two
     * calls.
     */
    fun removeCallback(callback: AdsModuleCallback) {
        scope.launch {
            callbackListMutex.withLock {
                callbackList.remove(callback)
            }
        }
    }

    /**
     * Values below 5 are raised to 5 minutes: 3 gives 300000 ms and 15 gives 900000 ms. The log
     * shows the requested value, not the applied one.
     */
    fun setCacheTime(cacheTimeMinutes: Long) {
        val minutes = if (cacheTimeMinutes < 5) 5 else cacheTimeMinutes
        LogD.d(TAG,"setCacheTime $cacheTimeMinutes minute")
        cacheTime = minutes * 60000
    }

    /**
     * Clamps like setCacheTime and also hands the clamped minute count to the limiter as its
     * timeout. A reload that is already pending keeps its old delay; the new interval applies to
     * later posts.
     */
    fun setInterval(requestCycleTimeMinutes: Long) {
        val minutes = if (requestCycleTimeMinutes < 5) 5 else requestCycleTimeMinutes
        LogD.d(TAG,"setInterval $requestCycleTimeMinutes minute")
        requestCycleTime = minutes * 60000
        attemptsUtil.timeout = minutes
    }

    /**
     * Starts or restarts the refresh cycle for a channel and time zone. A fresh cache entry is
     * parsed at once; otherwise, unless a request is in flight or the attempt limit is reached, a
     * request is enqueued and LoadAdsCallback carries on.
     */
    fun loadAds(channelId: Int, timeZone: Int) {
        var response: JSONObject
        var requestId = currentRequestId

        //filling fields for tracking retrofit
        currentChannelId = channelId
        currentTimeZone = timeZone

        // Cancels any pending reload first so two channels' cycles do not run side by side; a call
        // made while loading drops the pending reload and relies on the request in flight.
        stopRequestCycle()
        val channelData = ChannelData2(id = channelId, timeZone = timeZone)
        val cachedChannelData = cacheMap.keys.find { it == channelData }
        // Same freshness test as loadEpgWithoutCycle; a hit is served even while another request
        // is loading.
        if (cachedChannelData != null && cachedChannelData.timeStamp < System.currentTimeMillis() && cachedChannelData.timeStamp + cacheTime > System.currentTimeMillis()
        ) {
            response = cacheMap[cachedChannelData] ?: JSONObject()
            parseJson(responseJson = response, channelId = channelId, timeZone = timeZone)
            LogD.d(TAG, "loadAds response from cache - $cachedChannelData")
            return
        }
        // The guard is not per channel: while any request is in flight, a load for another channel
        // returns without requesting or rescheduling.
        if (isLoading) {
            LogD.e(TAG, "Already loading!")
            return
        }
        isLoading = true
        if (attemptsUtil.isRequestAllow(channelId, timeZone)) {
            try {
                val retrofit = RetrofitClient()

                val eventsService = retrofit.getRetrofit("https://$mainDomain/")
                    .create(EventsService::class.java)
                val call = eventsService.loadAds(
                    channelId = channelId,
                    timeZone = timeZone,
                    epgHash = if (epgHash.isNotEmpty()) epgHash else null,
                    headers = headerMap
                )

                // The callback keeps this call's channel, time zone and request id; its answer is
                // stored and parsed for that channel.
                call.enqueue(LoadAdsCallback(this, channelId, timeZone, requestId))
            } catch (e: Exception) {
                // A failure before the call is queued counts as an attempt, sends adsError to
                // listeners and retries after requestCycleTime.
                attemptsUtil.addAttempt(channelId, timeZone)
                LogD.e(TAG, "Something in loadAds is not good - " + e.message)
                scope.launch {
                    callbackListMutex.withLock {
                        callbackList.forEach { callback ->
                            callback.adsError(channelId, timeZone, e.message.toString())
                        }
                    }
                }
                handlerRequestCycle.postDelayed({
                    loadAds(channelId, timeZone)
                }, requestCycleTime)
                isLoading = false
            }
        } else {
            // Limit reached: listeners get adsError and the cycle goes on, so the same channel is
            // tried again after requestCycleTime, when the limiter may allow it.
            LogD.e(TAG, "Something in loadAds is not good - TIMEOUT!")
            scope.launch {
                callbackListMutex.withLock {
                    callbackList.forEach { callback ->
                        callback.adsError(channelId, timeZone, "request limit exceeded")
                    }
                }
            }
            handlerRequestCycle.postDelayed({
                loadAds(channelId, timeZone)
            }, requestCycleTime)
            isLoading = false
        }
    }

    /**
     * Cancels every pending reload; data and callbacks stay.
     */
    fun stopRequestCycle() {
        handlerRequestCycle.removeCallbacksAndMessages(null)
    }

    /**
     * Reloads the last channel given to loadAds; does nothing before the first load and after
     * clearData.
     */
    fun updateAds() {
        if (currentTimeZone != -1 && currentChannelId != -1) loadAds(currentChannelId, currentTimeZone)
    }

    /**
     * Rebuilds tracking for the given id and pushes it to TechAnalytics whenever the id differs
     * from the stored one; a null id makes getCurrentEpgTracking use the programme airing now. The
     * id is stored only while epg is non-empty, so with no EPG every call repeats the push.
     * Example: stored 10, a call with 11 and a loaded EPG stores 11 and pushes programme 11's
     * tracking merged over the defaults.
     */
    fun updateCurrentEpgId(currentEpgId: Long?) {
        try {
            if (currentEpgId != this.currentEpgId) {
                LogD.d(TAG, "Епг изменился или был перезапрос get-ads newId: $currentEpgId oldId: ${this.currentEpgId}")
                if (epg.length() != 0) this.currentEpgId = currentEpgId
                TechAnalytics.setTrackingEvents(parseVitrinaTracking(getCurrentEpgTracking(currentEpgId)))
            }
        } catch (e: Exception) {
            LogD.d(TAG, "Ошибка поиска трекингов на епг Exception: ${e.message}")
        }
    }

    companion object {
        private const val NO_VALUE = "-1"
        private const val VALUE_NULL = "0"
        private const val VALUE_UNAVAILABLE = "-2"
        private const val PLATFORM_ANDROID = "android"
        /**
         * Matches a leftover bracketed token in raw or percent-encoded form; fillingParameters
         * applies it as its last step.
         */
        private const val UNKNOWN_REGEX_PATTER = "(\\[|%5B).*?(\\]|%5D)"
        private const val PARAMETER_TIMESTAMP = "[TIMESTAMP]"
        private const val PARAMETER_MEDIAPLAYHEAD = "[MEDIAPLAYHEAD]"
        private const val PARAMETER_IFA = "[IFA]"

        private const val PARAMETER_APPBUNDLE = "[APPBUNDLE]"
        private const val PARAMETER_PAGEURL = "[PAGEURL]"
        private const val PARAMETER_CLIENTUA = "[CLIENTUA]"
        private const val PARAMETER_DEVICE_VENDOR = "[DEVICE_VENDOR]"
        private const val PARAMETER_DEVICE_MODEL = "[DEVICE_MODEL]"
        private const val PARAMETER_EXPAND_BUTTON_KEY_CODE = "[EXPAND_BUTTON_KEY_CODE]"
        private const val PARAMETER_USER_OS_NAME = "[USER_OS_NAME]"
        private const val PARAMETER_USER_OS_VER_MAJOR = "[USER_OS_VER_MAJOR]"
        private const val PARAMETER_USER_OS_VER_MINOR = "[USER_OS_VER_MINOR]"
        private const val PARAMETER_DOMAIN = "[DOMAIN]"
        private const val PARAMETER_VASTVERSIONS = "[VASTVERSIONS]"
        private const val PARAMETER_APIFRAMEWORKS = "[APIFRAMEWORKS]"
        private const val PARAMETER_PLAYERSIZE = "[PLAYERSIZE]"
        private const val PARAMETER_USER_BROWSER = "[USER_BROWSER]"
        private const val PARAMETER_USER_BROWSER_VER_MAJOR = "[USER_BROWSER_VER_MAJOR]"
        private const val PARAMETER_USER_BROWSER_VER_MINOR = "[USER_BROWSER_VER_MINOR]"

        private const val PARAMETER_CACHEBUSTING_LEGACY = "[CACHEBUSTING]"
        private const val PARAMETER_CACHEBUSTING = "pr"
        private const val AAID = "aaid"

        private const val TAG = "adsmodule"
        private const val EPG_HASH = "epg_hash"
        private const val TVIS_PAGE = "tvis_page"
        private const val ADS_PATTERN = "ads_pattern"
        private const val ADS_MIDROLL_PATTERN = "ads_midroll_pattern"
        private const val ADS_BEAT = "ads_beat"
        private const val ADS_BEAT_GLOBAL = "ads_beat_global"
        private const val ADS = "ads"
        private const val ADS_MIDROLL = "ads_midroll"
        private const val ADS_PAUSEROLL = "ads_pauseroll"
        private const val TVIS = "tvis"
        private const val TRACKING = "tracking"
        private const val EPG = "epg"
        private const val TIME_START = "timestart"
        private const val TIME_STOP = "timestop"
        private const val ID = "id"
        private const val TITLE = "title"
        private const val DESC = "desc"
        private const val PREVIEW = "preview"
        private const val POSTER = "poster"
        private const val AD_CATEGORY_CODE = "ad_category_code"
        private const val BEGIN = "begin"
        private const val RATING = "rating"
        private const val END = "end"

        private const val STATUS = "status"
        private const val CODE = "code"
        private const val X_LHD_AGENT = "X-LHD-Agent"
        private const val USER_AGENT = "User-Agent"

        /**
         * Last channel session id seen by fillingParametersWithoutTime, shared by every caller
         * because it lives in the companion.
         */
        private var channelSessionId: Int? = null
        /**
         * Value written into the pr query parameter; drawn once when the class loads and redrawn
         * only when the channel session id changes.
         */
        private var CACHEBUSTING_VALUE: Long = getRandomValue()

        /**
         * The remainder lies between -8999999999 and 8999999999, its absolute value between 0 and
         * 8999999999, so the result always has ten digits: 1000000000 to 9999999999.
         */
        private fun getRandomValue() : Long {
            return kotlin.math.abs(Random().nextLong() % 9000000000) + 1000000000
        }

        private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        /**
         * Fills every macro of an ad URL: first the fixed ones through
         * fillingParametersWithoutTime, then query values that are exactly [MEDIAPLAYHEAD] or
         * [TIMESTAMP] in any case, then every leftover bracket token with -1. [MEDIAPLAYHEAD]
         * takes startTime when given, else timeStamp. Example: ?t=[timestamp]&x=[FOO] gets the
         * formatted timeStamp for t and -1 for x.
         */
        @JvmStatic
        fun fillingParameters(str: String, startTime: Long?, timeStamp: Long, gaid: String, appBundle: String?, userAgent: String, channelSessionId: Int? = null, adSlotRemainSec: Long? = null): String {
            var newUrl = fillingParametersWithoutTime(str, gaid, appBundle, userAgent, channelSessionId, adSlotRemainSec)

            // The URL is rebuilt from scheme, authority, path and query only, so a fragment is
            // dropped, and a macro embedded in a longer value is left to the final regex, which
            // sets it to -1.
            val uri = Uri.parse(newUrl)
            val uriBuilder =
                Uri.Builder().scheme(uri.scheme).authority(uri.authority).path(uri.path)

            uri.queryParameterNames.forEach { key ->
                if (uri.getQueryParameter(key)?.uppercase()
                        .equals(PARAMETER_MEDIAPLAYHEAD)
                ) {
                    // The pattern includes milliseconds and the numeric zone offset, formatted in
                    // the device's default locale and time zone.
                    uriBuilder.appendQueryParameter(
                        key, SimpleDateFormat(
                            TIME_PATTERN, Locale.getDefault()
                        ).format(startTime ?: timeStamp)
                    )
                } else if (uri.getQueryParameter(key)?.uppercase()
                        .equals(PARAMETER_TIMESTAMP)
                ) {
                    uriBuilder.appendQueryParameter(
                        key, SimpleDateFormat(
                            TIME_PATTERN, Locale.getDefault()
                        ).format(timeStamp)
                    )
                } else {
                    uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
                }
            }

            newUrl = uriBuilder.build().toString()
            // Non-greedy match, so each bracket token is replaced on its own: "a[X]b[Y]" becomes
            // "a-1b-1". The builder has percent-encoded the brackets ("%5BX%5D"), so both forms match.
            newUrl = newUrl.replace(UNKNOWN_REGEX_PATTER.toRegex(), NO_VALUE)

            return newUrl
        }

        /**
         * Replaces the macros that do not depend on time, ignoring case, then sets the
         * cache-busting pr parameter. The OS version splits on dots: 11.0.1 gives major 11 and
         * minor 0, and 13 gives major 13 with minor VALUE_NULL.
         */
        @JvmStatic
        fun fillingParametersWithoutTime(str: String, gaid: String, appBundle: String?, userAgent: String, channelSessionId: Int? = null, adSlotRemainSec: Long? = null): String {
            val osVer = Build.VERSION.RELEASE
            val osVerMajor = osVer.split(".").firstOrNull() ?: VALUE_UNAVAILABLE
            val osVerMinor = if (osVer.split(".").count() > 1) osVer.split(".")[1] else VALUE_NULL

            // Decoding first lets percent-encoded macros such as %5BIFA%5D match the plain tokens
            // below.
            var newUrl = Uri.decode(str)
            // adSlotRemainSec is in milliseconds and written as whole seconds: 45500 becomes 45,
            // and null removes the token.
            newUrl = newUrl.replace(PARAMETER_IFA, gaid, true)
                .replace("[IFATYPE]", AAID, true)
                .replace(PARAMETER_APPBUNDLE, appBundle ?:VALUE_UNAVAILABLE, true)
                .replace(PARAMETER_PAGEURL, VALUE_NULL, true)
                .replace(PARAMETER_CLIENTUA, userAgent, true)
                .replace(PARAMETER_DEVICE_VENDOR, Build.MANUFACTURER, true)
                .replace(PARAMETER_DEVICE_MODEL, Build.MODEL, true)
                .replace(PARAMETER_EXPAND_BUTTON_KEY_CODE, NO_VALUE, true)
                .replace(PARAMETER_USER_OS_NAME, PLATFORM_ANDROID, true)
                .replace(PARAMETER_USER_OS_VER_MAJOR, osVerMajor, true)
                .replace(PARAMETER_USER_OS_VER_MINOR, osVerMinor, true)
                .replace(PARAMETER_CACHEBUSTING_LEGACY, getRandomValue().toString(), true)
                .replace("{{AD_SLOT_REMAIN_SEC}}", adSlotRemainSec?.let { (it / 1000L).toString() } ?: "", true)

            val uri = Uri.parse(newUrl)
            val uriBuilder =
                Uri.Builder().scheme(uri.scheme).authority(uri.authority).path(uri.path)
            try {
                // Only pr is touched, and only when a session id is given; every other parameter
                // is copied unchanged. An exception stops the copying, and the parameters added so
                // far are returned.
                uri.queryParameterNames.forEach { key ->
                    if (key.equals(PARAMETER_CACHEBUSTING, true)) {
                        // Example: session ids 7, 7, 8 across calls write V, V, then a fresh W;
                        // the first non-null id is stored without redrawing.
                        if (channelSessionId != null) {
                            // Если наша sessionId изменилась с предыдущего вызова -> меняется случайное значение, пишем его
                            if (this.channelSessionId != null && channelSessionId != this.channelSessionId ) {
                                CACHEBUSTING_VALUE = getRandomValue()
                                uriBuilder.appendQueryParameter(key, CACHEBUSTING_VALUE.toString())
                                this.channelSessionId = channelSessionId
                            } else {
                                // В другом случае просто заполняем старое значение
                                uriBuilder.appendQueryParameter(key, CACHEBUSTING_VALUE.toString())
                                this.channelSessionId = channelSessionId
                            }
                        } else {
                            uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
                        }
                    } else {
                        uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return uriBuilder.build().toString()
        }

        /**
         * Single shared instance; getInstance keeps the headerMap and mainDomain of the first call
         * and ignores the arguments of later ones.
         */
        private var _instance: AdsModule? = null

        @JvmStatic
        fun getInstance(headerMap: Map<String, String>, mainDomain: String): AdsModule {
            if (_instance == null) {
                _instance = AdsModule(headerMap, mainDomain)
            }
            return _instance!!
        }
    }
}

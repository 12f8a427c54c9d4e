/*
 * Handles the answer to a request that AdsModule.loadAds enqueued for one channel and time zone.
 * An answer whose id still matches the module's currentRequestId is written to the module's
 * cacheMap, where a server 304 re-stamps the old entry, and then passed to parseJson, which
 * notifies listeners and schedules the next load. A failure counts an attempt, notifies
 * adsNotLoaded and posts a retry after requestCycleTime.
 */
package tv.alnera.adsmodule

import alnera.ru.domain.utils.LogD
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import valvovia.xc0.ChannelData2
import okhttp3.ResponseBody
import org.json.JSONObject
import tv.alnera.adsmodule.netwoking.RequestCallback
import tv.alnera.adsmodule.netwoking.ResponseData

/**
 * Holds the module and the channel and time zone of one loadAds call; requestId goes to
 * RequestCallback and comes back in each handler.
 */
class LoadAdsCallback(
    private val module: AdsModule,
    private val channelId: Int,
    private val timeZone: Int,
    requestId: Int
) : RequestCallback<ResponseBody?>(requestId) {

    override fun onSuccess(data: ResponseBody?, errorCode: Int, requestId: Int) {
        // An answer tagged with another id is dropped without storing, parsing or rescheduling.
        if (requestId != module.currentRequestId) return
        var inRequestResponse: JSONObject
        try {
            val cachedChannelData = module.cacheMap.keys.find { it == ChannelData2(id = channelId, timeZone = timeZone) }

            if (data != null) {
                inRequestResponse = JSONObject(data.string())
                val code = inRequestResponse.optInt("code")
                val status = inRequestResponse.optInt("status")

                // code 304 with status 200 inside the body means the cached response still holds;
                // it is reused and its key re-stamped so it stays fresh for another cacheTime.
                // Without a cached entry, a 304 body is stored and parsed as it is.
                if (code == 304 && status == 200 && cachedChannelData != null) {
                    inRequestResponse = module.cacheMap[cachedChannelData] ?: inRequestResponse
                    // удаляем предыдущий кэш
                    module.cacheMap.remove(cachedChannelData)
                    val newTimeStamp = System.currentTimeMillis()

                    val newChannelData  = ChannelData2.withTimeStamp(
                        channelData = cachedChannelData,
                        timeStamp = newTimeStamp
                    )
                    module.cacheMap[newChannelData] = inRequestResponse
                    LogD.d("adsmodule", "loadAds response from api and cache - $newChannelData")
                } else {
                    // Если кэш по старому хэшу присутствует, то удаляем его
                    cachedChannelData?.let {
                        if (module.cacheMap.containsKey(it)) {
                            module.cacheMap.remove(it)
                        }
                    }

                    val currentTimeStamp = System.currentTimeMillis()
                    val newChannelData = ChannelData2(
                        id = channelId,
                        timeZone = timeZone,
                        timeStamp = currentTimeStamp
                    )

                    module.cacheMap[newChannelData] = inRequestResponse
                    LogD.d("adsmodule", "loadAds response from API - $newChannelData")
                }
                // Runs after the cache write, so the listeners it notifies and the reload it posts
                // work from the new entry.
                module.parseJson(
                    responseJson = inRequestResponse,
                    channelId = channelId,
                    timeZone = timeZone
                )
                module.attemptsUtil.resetAttempts(channelId, timeZone)
                module.isLoading = false
            } else {
                val errMsg = "response body is empty"
                failRequest(
                    ResponseData(errMsg, errorCode, "", Exception(errMsg)),
                    requestId
                )
                return
            }
        } catch (e: Exception) {
            val errMsg = e.message.toString()
            // JSON errors and exceptions from parseJson also end here and count as a failed
            // request.
            failRequest(
                ResponseData(errMsg, errorCode, "", e),
                requestId
            )
        }
    }

    /**
     * Besides counting the attempt and notifying adsNotLoaded, this posts the next loadAds, so the
     * cycle keeps running after errors; the limiter decides whether that retry reaches the
     * network.
     */
    override fun failRequest(errorData: ResponseData, requestId: Int) {
        LogD.e("adsmodule", "loadAds $errorData")
        module.attemptsUtil.addAttempt(channelId, timeZone)
        module.scope.launch {
            module.callbackListMutex.withLock {
                module.callbackList.forEach { callback ->
                    callback.adsNotLoaded(channelId, timeZone, errorData)
                }
            }
        }
        module.handlerRequestCycle.postDelayed({
            module.loadAds(channelId, timeZone)
        }, module.requestCycleTime)
        module.isLoading = false
    }
}

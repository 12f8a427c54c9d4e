/*
 * Sends VAST tracking pings for one player event. The event is first mapped to a VAST tracking
 * name, then the matching URLs are collected from the ad result, and each URL is fired as its own
 * asynchronous HTTP request. Impressions and click-throughs read dedicated URL fields. Every other
 * named event looks up the ad's tracking URLs by name and creative type. Outcomes are only written
 * to the optional debug interface.
 */
package tv.alnera.hbb.networking

import android.content.Context
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import tv.alnera.hbb.DebugInterface
import tv.alnera.lime_vast.okhttp.Client
import tv.alnera.hbb.player.PageCallbackEnum
import tv.alnera.lime_vast.data.VastResult

class TrackingSender {
    companion object {
        @JvmStatic
        fun sendTracking(vast: VastResult, context: Context, pageCallbackEnum: PageCallbackEnum, di: DebugInterface? = null) {
            val client = Client(context)
            val okHttpClient = client.getClient()
            val tracks: MutableList<String> = mutableListOf()
            // Enum values not listed here, such as AD_EXPAND, yield null and send no ping.
            // USER_CLOSE and AD_STOPPED both map to "close", so either one fires the same URLs.
            val event : String? = when (pageCallbackEnum) {
                PageCallbackEnum.AD_IMPRESSION -> "impression"
                PageCallbackEnum.AD_CLICK_THRU -> "adClickThru"
                PageCallbackEnum.AD_SKIPPED -> "skip"
                PageCallbackEnum.CREATIVE_VIEW -> "creativeView"
                PageCallbackEnum.VIDEO_START -> "start"
                PageCallbackEnum.VIDEO_FIRST_QUARTILE -> "firstQuartile"
                PageCallbackEnum.VIDEO_MIDPOINT -> "midpoint"
                PageCallbackEnum.VIDEO_THIRD_QUARTILE -> "thirdQuartile"
                PageCallbackEnum.VIDEO_COMPLETE -> "complete"
                PageCallbackEnum.USER_ACCEPT_INVITATION -> "acceptInvitation"
                PageCallbackEnum.USER_MINIMIZE -> "collapse"
                PageCallbackEnum.USER_CLOSE, PageCallbackEnum.AD_STOPPED -> "close"
                PageCallbackEnum.AD_PAUSED -> "pause"
                PageCallbackEnum.AD_RESUMED -> "resume"
                PageCallbackEnum.AD_ERROR -> "error"
                else -> null
            }

            when (pageCallbackEnum) {
                // A null impression list adds nothing, so no request is made.
                PageCallbackEnum.AD_IMPRESSION -> tracks.addAll(vast.impressions ?: listOf())
                PageCallbackEnum.AD_CLICK_THRU -> vast.creative?.clickThruTracking?.let { tracks.add(it) }
                else -> {
                    // Events without a tracking name send nothing
                    if (event != null) {
                        // If the ad or its URL list is null, tracks stays empty.
                        vast.vast.ad?.getTrackingEventUrls(event, vast.creativeType)?.let {
                            tracks.addAll(it)
                        }
                    }
                }
            }

            // The URLs are not deduplicated, so a URL listed twice is requested twice, with one
            // callback each.
            tracks.forEach {
                val request = client.getRequest(it)

                okHttpClient.newCall(request)
                    .enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // The log line uses the mapped event name, so an unmapped event would
                            // print "null".
                            di?.addRow("$event track error: ${e.localizedMessage}\n${call.request().url}\n")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // Closing the response releases its connection. The status code is not
                            // checked, so any HTTP response, including error statuses, is logged
                            // as a success.
                            response.close()
                            di?.addRow("$event track sent successfully: ${call.request().url}\n")
                        }

                    })
            }
        }
    }
}

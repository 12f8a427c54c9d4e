/*
 * Relays JavaScript events from a VPAID ad page in a WebView to a VPaidTrackingCallback on the
 * Android main thread. Each @JavascriptInterface method is called by page script off the UI
 * thread. It logs the event and posts the callback work to a main-looper Handler, so callbacks run
 * on the UI thread in posting order. Pod events pass the ad number only when it is positive,
 * otherwise null. The AdError overloads map a lowercased error type to show-error, no-ad or
 * loading-error callbacks.
 */
package ru.alnera.ads.ad.players.vpaid.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import ru.alnera.ads.utils.AdsLogger

class VPaidTrackingInterface(private val vPaidCallback: VPaidTrackingCallback) {

    private var url: String? = null
    /**
     * Bound to the main looper so that work posted from the JavaScript bridge thread runs on the
     * UI thread, where the callback is invoked.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun AdLoaded(url: String) {
        this.url = url
        // The empty-url placeholder text is used only in the log line, never passed to the
        // callback.
        val adLoadedUrl = url.ifEmpty { "запуск на страничке" }
        val ht = hashCode()
        AdsLogger.e(TAG, "AdLoaded $adLoadedUrl, hashCode: $ht")

        // An empty url reports that the page itself loaded, via onAdWebViewLoaded; any non-empty
        // url is forwarded to onAdLoaded.
        handler.post {
            if (url.isEmpty()) {
                vPaidCallback.onAdWebViewLoaded()
            } else {
                vPaidCallback.onAdLoaded(url)
            }
        }
    }

    /**
     * Like the other expression-bodied methods, returns the Boolean from Handler.post, which is
     * false when the message cannot be queued, such as when the looper is quitting.
     */
    @JavascriptInterface
    fun AdCreativeVastLoaded(adsIsNoBanner: Boolean) = handler.post {
        AdsLogger.e(TAG, "AdCreativeVastLoaded adsIsNobanner: $adsIsNoBanner, hashCode: ${hashCode()}")
        vPaidCallback.onCreativeVastLoaded(adsIsNoBanner)
    }

    @JavascriptInterface
    fun AdCreativeLoaded(
        adCreativeSrcUrl: String,
        adCreativeType: String,
        adCreativeBannerId: String,
        isNoBanner: Boolean,
        adIsPod: Boolean,
        adPodLength: Int,
        adIsLast: Boolean
    ) = handler.post {
        AdsLogger.e(TAG, "AdCreativeLoaded with params adIsPod: $adIsPod, adPodLength: $adPodLength, adIsLast: $adIsLast, hashCode: ${hashCode()}")
        vPaidCallback.onAdCached(
            adCreativeSrcUrl,
            adCreativeType,
            adCreativeBannerId,
            isNoBanner,
            adIsPod,
            adPodLength,
            adIsLast
        )
    }

    @JavascriptInterface
    fun AdSkipped(adNumber: Int) = handler.post {
        AdsLogger.e(TAG, "AdPodSkipped ad_number = $adNumber, hashCode: ${hashCode()}")
        // Non-positive numbers become null, so 0 or -1 reach the callback as null and 3 stays 3.
        // The same mapping is used for midpoint, quartile, complete, click and pod error events.
        vPaidCallback.onAdPodSkipped(adNumber.takeIf { it > 0 })
    }

    @JavascriptInterface
    fun AdStarted(adNumber: Int) = handler.post {
        AdsLogger.e(TAG, "AdStarted, hashCode: ${hashCode()}")
        vPaidCallback.onAdPodStarted()
    }

    @JavascriptInterface
    fun AdTagStartLoading(): Boolean {
        // Only logs on the main thread; no callback is invoked. AdClosed works the same way.
        return handler.post {
            AdsLogger.e(TAG, "AdTagStartLoading, hashCode: ${hashCode()}")
        }
    }

    @JavascriptInterface
    fun AdSkippableStateChanged(adSkippableState: Boolean) = handler.post {
        AdsLogger.e(TAG, "AdSkippableStateChange: $adSkippableState, hashCode: ${hashCode()}")
        vPaidCallback.onAdSkippableStateChange(adSkippableState)
    }

    @JavascriptInterface
    fun AdPaused(): Boolean {
        return handler.post {
            AdsLogger.e(TAG, "AdPaused, hashCode: ${hashCode()}")
            vPaidCallback.onAdPaused()
        }
    }

    @JavascriptInterface
    fun AdResumed(): Boolean {
        return handler.post {
            AdsLogger.e(TAG, "AdResumed, hashCode: ${hashCode()}")
            vPaidCallback.onAdResumed()
        }
    }

    @JavascriptInterface
    fun AdError(adErrorCode: String) = handler.post {
        AdsLogger.e(TAG, "AdError code: $adErrorCode")
        // This one-argument form always reports a no-ad error with a fixed text; the code appears
        // only in the log.
        vPaidCallback.onNoAdError("AdError(code: String)")
    }

    @JavascriptInterface
    fun AdError(adErrorCode: String, adErrorMessage: String, adErrorType: String) = handler.post {
        val ht = hashCode()
        AdsLogger.e(TAG, "AdError code: $adErrorCode message: $adErrorMessage type: $adErrorType, hashCode: $ht")
        // Matching is case-insensitive because the type is lowercased first, so "AdShowError"
        // matches adshowerror. In this overload an unknown type is only logged and no callback
        // fires.
        when (adErrorType.lowercase()) {
            TYPE_ERROR_ADSHOW, TYPE_ERROR_ADPLAYERROR -> vPaidCallback.onAdPodShowError("msg: $adErrorMessage code: $adErrorCode")
            TYPE_ERROR_ADLOADERR -> vPaidCallback.onNoAdError("msg: $adErrorMessage code: $adErrorCode")
            else -> AdsLogger.e(TAG, "Unknown type")
        }
    }

    @JavascriptInterface
    fun AdError(adErrorCode: String, adErrorMessage: String, adErrorType: String, isNoBanner: String) = handler.post {
        AdsLogger.e(TAG, "AdError code: $adErrorCode message: $adErrorMessage type: $adErrorType isNoBanner: $isNoBanner")
        // The raw isNoBanner string is forwarded before dispatch, and unlike the three-argument
        // form, unknown types fall back to onNoAdError.
        vPaidCallback.isNoBannerUpdated(isNoBanner)
        when (adErrorType.lowercase()) {
            TYPE_ERROR_ADSHOW, TYPE_ERROR_ADPLAYERROR -> vPaidCallback.onAdPodShowError("msg: $adErrorMessage code: $adErrorCode")
            TYPE_ERROR_ADLOADERR -> vPaidCallback.onNoAdError("msg: $adErrorMessage code: $adErrorCode")
            else -> vPaidCallback.onNoAdError("msg: $adErrorMessage code: $adErrorCode")
        }
    }

    @JavascriptInterface
    fun AdError(
        adErrorCode: String,
        adErrorMessage: String,
        adErrorType: String,
        isNoBanner: String,
        adNumber: Int,
        adIsLast: Boolean
    ) = handler.post {
        AdsLogger.e(TAG, "AdError code: $adErrorCode message: $adErrorMessage type: $adErrorType isNoBanner: $isNoBanner")
        vPaidCallback.isNoBannerUpdated(isNoBanner)
        when (adErrorType.lowercase()) {
            // Show and play errors carry the positive ad number, or null for zero or negative
            // values.
            TYPE_ERROR_ADSHOW, TYPE_ERROR_ADPLAYERROR -> vPaidCallback.onAdPodShowError("msg: $adErrorMessage code: $adErrorCode", adNumber.takeIf { it > 0 })
            TYPE_ERROR_ADLOADERR -> {
                // Exact string comparison: only "true" yields a no-ad error, while "TRUE" or "1"
                // take the loading-error path.
                if (isNoBanner == "true"){
                    vPaidCallback.onNoAdError("msg: $adErrorMessage code: $adErrorCode")
                } else{
                    vPaidCallback.onLoadingError(cause = "Error code: $adErrorCode message: $adErrorMessage")
                }
            }
            else -> vPaidCallback.onNoAdError("msg: $adErrorMessage code: $adErrorCode")
        }
    }

    @JavascriptInterface
    fun AdMidpoint(adNumber: Int) = handler.post {
        AdsLogger.e(TAG, "AdPodVideoMidpoint ad_number = $adNumber, hashCode: ${hashCode()}")
        vPaidCallback.onAdPodVideoMidpoint(adNumber.takeIf { it > 0 })
    }

    @JavascriptInterface
    fun AdDisable() = handler.post {
        AdsLogger.e(TAG, "AdDisable click, hashCode: ${hashCode()}")
        vPaidCallback.onClickDisableAds()
    }

    @JavascriptInterface
    fun AdTracking(trackingUrl: String, httpStatus: Int, message: String, state: String) = handler.post {
        // Uses its own log tag, so these lines are filtered apart from the other events.
        AdsLogger.e("vpaid_tracking", "AdTracking trackingUrl: $trackingUrl, httpStatus: $httpStatus, message: $message, state: $state")
        // Only the "failed" state reaches the callback; any other state is only logged.
        if (state == "failed") {
            vPaidCallback.onAdTrackingFailed(trackingUrl, httpStatus)
        }
    }

    @JavascriptInterface
    fun AdComplete(adNumber: Int) = handler.post {
        AdsLogger.e(TAG, "onAdPodComplete ad_number = $adNumber, hashCode: ${hashCode()}")
        vPaidCallback.onAdPodComplete(adNumber.takeIf { it > 0 })
    }

    @JavascriptInterface
    fun AdClosed(): Boolean {
        return handler.post {
            AdsLogger.e(TAG, "AdClosed, hashCode: ${hashCode()}")
        }
    }

    @JavascriptInterface
    fun AdClick(): Boolean {
        return handler.post {
            AdsLogger.e(TAG, "AdClickThru, hashCode: ${hashCode()}")
            vPaidCallback.onAdClickThru()
        }
    }

    @JavascriptInterface
    fun AdClick(adClickUrl: String) = handler.post {
        vPaidCallback.onAdClickThru(adClickUrl)
    }

    @JavascriptInterface
    fun AdClick(adClickUrl: String, adNumber: Int): Boolean {
        return handler.post {
            vPaidCallback.onAdClickThru(adClickUrl, adNumber.takeIf { it > 0 })
        }
    }

    @JavascriptInterface
    fun AdFirstQuartile(adNumber: Int) = handler.post {
        AdsLogger.e(TAG, "AdPodVideoFirstQuartile ad_number = $adNumber, hashCode: ${hashCode()}")
        vPaidCallback.onAdPodVideoFirstQuartile(adNumber.takeIf { it > 0 })
    }

    @JavascriptInterface
    fun AdThirdQuartile(adNumber: Int) = handler.post {
        AdsLogger.e(TAG, "AdPodVideoThirdQuartile ad_number = $adNumber, hashCode: ${hashCode()}")
        vPaidCallback.onAdPodVideoThirdQuartile(adNumber.takeIf { it > 0 })
    }

    /**
     * The error type values are lowercase because they are compared against the lowercased
     * adErrorType in the AdError overloads.
     */
    private companion object {
        const val TAG = "ads_vpaid_tracking"
        const val TYPE_ERROR_ADLOADERR = "adloaderror"
        const val TYPE_ERROR_ADPLAYERROR = "adplayerror"
        const val TYPE_ERROR_ADSHOW = "adshowerror"
    }
}

/*
 * Bridge that JavaScript in a WebView calls to report VPAID ad events. Each method posts the
 * matching PageCallbackEnum to WebClientCallback on the main thread. JavascriptInterface methods
 * are invoked on a WebView background thread, so nothing here touches the callback directly.
 * TrackingSender later turns several of these events into tracking pings.
 */
package tv.alnera.hbb.player

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class VpaidScriptInterface(
    private val webClientCallback: WebClientCallback
) {

    companion object {
        /**
         * This is the name the object is registered under with addJavascriptInterface, and the
         * name page scripts use to call it.
         */
        const val interfaceName = "VpaidTracking"
    }

    /**
     * The handler is bound to the main looper, so every callback runs on the UI thread in the
     * order it was posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun adClickThru(url: String?) {
        // The URL is passed through as the event payload and may be null.
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.AD_CLICK_THRU, url) }
    }

    @JavascriptInterface
    fun adError(error: String = "default error") {
        // The error text is not forwarded; the callback only learns that an error occurred.
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.AD_ERROR) }
    }

    @JavascriptInterface
    fun adExpandedChange(expanded: Boolean) {
        // A true value sends AD_EXPAND and then adExpanded. A false value is treated as a user
        // close, and because adUserClose posts again, that close callback runs one main-loop turn
        // later.
        handler.post {
            if (expanded) {
                webClientCallback.pageCallback(PageCallbackEnum.AD_EXPAND)
                webClientCallback.adExpanded(expanded)
            } else {
                adUserClose()
            }
        }
    }

    @JavascriptInterface
    fun adImpression() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.AD_IMPRESSION) }
    }

    @JavascriptInterface
    fun adPaused() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.AD_PAUSED) }
    }

    @JavascriptInterface
    fun adResumed() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.AD_RESUMED) }
    }

    @JavascriptInterface
    fun adSkipped() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.AD_SKIPPED) }
    }

    @JavascriptInterface
    fun adStarted() {
        // A start is reported as CREATIVE_VIEW, which TrackingSender maps to "creativeView", not
        // to "start".
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.CREATIVE_VIEW) }
    }

    @JavascriptInterface
    fun adStopped() {
        // AD_STOPPED maps to the same "close" tracking name as USER_CLOSE.
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.AD_STOPPED) }
    }

    @JavascriptInterface
    fun adUserAcceptInvitation() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.USER_ACCEPT_INVITATION) }
    }

    @JavascriptInterface
    fun adUserClose() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.USER_CLOSE) }
    }

    @JavascriptInterface
    fun adUserMinimize() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.USER_MINIMIZE) }
    }

    @JavascriptInterface
    fun adVideoComplete() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.VIDEO_COMPLETE) }
    }

    @JavascriptInterface
    fun adVideoFirstQuartile() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.VIDEO_FIRST_QUARTILE) }
    }

    @JavascriptInterface
    fun adVideoMidpoint() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.VIDEO_MIDPOINT) }
    }

    @JavascriptInterface
    fun adVideoStart(value: Int) {
        // The integer is forwarded with VIDEO_START as its payload.
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.VIDEO_START, value) }
    }

    @JavascriptInterface
    fun adVideoThirdQuartile() {
        handler.post { webClientCallback.pageCallback(PageCallbackEnum.VIDEO_THIRD_QUARTILE) }
    }

}

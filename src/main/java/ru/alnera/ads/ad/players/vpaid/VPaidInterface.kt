/*
 * Defines the internal listener a VPAID player uses to report loading, playback progress, clicks
 * and errors; every callback except onShowError has an empty default body, so implementers
 * override only what they need.
 */
package ru.alnera.ads.ad.players.vpaid

internal interface VPaidInterface {
    fun onCreativeVastLoaded() {}
    fun onReceived(vPaidVideoAdPlayer: VPaidVideoAdPlayer) {}
    fun onRequested() {}
    fun startNextCreative() {}
    fun onStarted(position: Int? = null) {}
    fun onStopped() {}
    fun onFirstQuartile(position: Int? = null) {}
    fun onMiddleQuartile(position: Int? = null) {}
    fun onThirdQuartile(position: Int? = null) {}
    fun onCompleteQuartile(position: Int? = null) {}
    fun onSkipped(position: Int? = null) {}
    fun onAdPodStopped(podIndex: Int, adIndex: Int, adCount: Int) {}
    fun onClicked(position: Int? = null) {}
    fun onLoadingError(causeTitle: String, cause: String) {}
    fun onAdTrackingFailed(trackingUrl: String, errorCode: Int) {}
    /**
     * The only member without a body, so every implementer must handle it; isFatal has no default
     * and must always be passed, while message and code may be left out.
     */
    fun onShowError(message: String = "uknown error", code: Int? = null, isFatal: Boolean)
    fun onNoAd() {}
}

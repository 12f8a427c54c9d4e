/*
 * Defines the callbacks that report VPAID ad loading, caching, playback and pod progress, clicks
 * and errors. No member has a body, so every implementation must supply all of them, including the
 * deprecated overload. Default arguments are declared only here, because overriding
 * implementations cannot redeclare them.
 */
package ru.alnera.ads.ad.players.vpaid.webview

interface VPaidTrackingCallback {
    fun onAdLoaded(url: String)
    fun onAdCached(url: String, adId: String, title: String, isSkippable: Boolean, isCached: Boolean, duration: Int, isMuted : Boolean)
    fun onAdStopped()
    fun isNoBannerUpdated(url: String)
    fun onAdPaused()
    fun onAdResumed()

    /**
     * This overload can stand beside the url version because the two take different parameters,
     * but implementers still have to write a body for both.
     */
    @Deprecated(message = "instead this use onAdClickThru with url")
    fun onAdClickThru()

    fun onAdClickThru(url: String, position: Int? = null)
    fun onCreativeVastLoaded(isLoaded: Boolean)
    fun onAdTrackingFailed(trackingUrl: String, errorCode: Int)
    fun onAdSkippableStateChange(isSkippable: Boolean)
    fun onNoAdError(message: String)
    fun onAdPodVideoMidpoint(position: Int? = null)
    fun onAdPodVideoFirstQuartile(position: Int? = null)
    fun onAdPodVideoThirdQuartile(position: Int? = null)
    fun onAdPodComplete(position: Int? = null)
    fun onAdPodSkipped(position: Int? = null)
    fun onAdPodStarted()
    fun onAdPodImpression()
    fun onAdPodShowError(message: String, position: Int? = null)
    fun onAdWebViewLoaded()
    fun onClickDisableAds()
    /**
     * title comes first and has a default, so a caller that passes only cause must name it, as in
     * onLoadingError(cause = "timeout").
     */
    fun onLoadingError(title: String = "AdLoadError", cause: String)
}

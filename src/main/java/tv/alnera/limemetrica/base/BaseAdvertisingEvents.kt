/*
 * Declares the advertising analytics contract: calls for ad requests and receipts, quartile
 * playback progress, skips, detail clicks, errors, ad slots, banner slots and purchases. Most
 * calls take nullable request and block identifiers, so an event can be reported before every id
 * is known. The interface sets no call order; each method is a separate declaration.
 */
package tv.alnera.limemetrica.base

interface BaseAdvertisingEvents {
    fun showAdsStat(
        showType: AdvertShowType,
        blockType: AdvertBlockType,
        isAutoplay: Boolean?,
        requestId: String?,
        blockId: String?,
        adId: String?,
        channelId: String?,
        programId: String?
    )

    /**
     * Unlike sendRequest, this takes non-null request and block ids plus channel details.
     * isSuccess defaults to false, and an overriding implementation inherits that default and
     * cannot declare its own.
     */
    fun sendRequestWithChannel(
        requestId: String,
        blockId: String,
        isAutoplay: Boolean,
        channelName: String,
        channelId: String?,
        programId: String?,
        showType: AdvertShowType,
        adId: String?,
        isSuccess: Boolean = false
    )

    fun sendRequest(requestId: String?, blockId: String?, adId: String?)
    fun sendReceived(requestId: String?, blockId: String?, adId: String?)
    fun sendBadReceived(requestId: String?, blockId: String?, adId: String?)

    /**
     * The first three quartile calls carry no ad id; only sendCompleteQuartile takes one.
     */
    fun sendFirstQuartile(requestId: String?, blockId: String?)
    fun sendMidQuartile(requestId: String?, blockId: String?)
    fun sendThirdQuartile(requestId: String?, blockId: String?)
    fun sendCompleteQuartile(requestId: String?, blockId: String?, adId: String?)

    fun sendSkipped(requestId: String?, blockId: String?)
    fun sendBackSkipped(requestId: String?, blockId: String?)
    fun sendMoreDetails(requestId: String?, blockId: String?, adId: String?)
    fun sendError(requestId: String?, blockId: String?, adId: String?, error: ErrorAds)

    fun sendSlotAds(showType: AdvertShowType, requestId: String?, blockId: String?, adId: String?, duration: Int?, available: AdsAvailable, isAutoplay: Boolean, channelId: String?)
    fun sendSlotAdsShow(isAutoplay: Boolean)
    /**
     * Takes the same arguments as sendSlotAds plus a BadSlotCause. Note that isAutoplay is
     * non-null here, unlike in showAdsStat.
     */
    fun sendSlotAdsBad(showType: AdvertShowType, requestId: String?, blockId: String?, adId: String?, duration: Int?, available: AdsAvailable, isAutoplay: Boolean, cause: BadSlotCause, channelId: String?)

    fun sendSlotBannerAds(isAutoplay: Boolean, position: BannerPosition)
    fun sendSlotBannerAdsShow(isAutoplay: Boolean)
    /**
     * Mirrors sendSlotBannerAds with an added BadSlotCause.
     */
    fun sendSlotBannerAdsBad(isAutoplay: Boolean, position: BannerPosition, cause: BadSlotCause)

    fun sendPurchase(requestId: String?, blockId: String?)

    val isTvMode: Boolean
}

/*
 * Declares one broad profile event call plus a platform string.
 */
package tv.alnera.limemetrica.base

import tv.alnera.limemetrica.common.MetricaEnums

interface BaseProfileEvents {
    /**
     * Every parameter is nullable and defaults to null, so callers pass by name only the fields
     * that an event concerns. Overriding implementations keep these defaults and cannot redeclare
     * them.
     */
    fun sendProfileEvent(
        userId: String? = null,
        profileId: String? = null,
        quality: MetricaEnums.Quality? = null,
        tags: List<String>? = null,
        isAds: Boolean? = null,
        theme: MetricaEnums.MetricaTheme? = null,
        isTop: Boolean? = null,
        isMainScreen: Boolean? = null,
        isBackEvent: Boolean? = null,
        isPressedBack: Boolean? = null,
        isFromPushSplash: Boolean? = null,
        isFromPush: Boolean? = null,
        listingType: ChannelDisplay? = null,
        hasPurchases: Boolean? = null,
        authType: String? = null,
        isVisible: Boolean? = null,
        isFavorite: Boolean? = null,
        status: MetricaEnums.Profile? = null,
        pinCode: MetricaEnums.PinCode? = null,
        isOn: Boolean? = null,
        loginByPINCode: MetricaEnums.LoginByPINCode? = null
    )

    val platform: String
}

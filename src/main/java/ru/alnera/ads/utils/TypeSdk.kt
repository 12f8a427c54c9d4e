/*
 * Lists the string identifiers of ad SDK types and tells which of them are interstitial. Some
 * constants share a value: GOOGLE_BANNER equals GOOGLE_INT, and YANDEX equals YANDEX_BANNER.
 * Callers therefore cannot tell those pairs apart by string.
 */
package ru.alnera.ads.utils

object TypeSdk {
    const val GOOGLE_BANNER = "google"
    const val GOOGLE_INT = "google"
    const val VPAID = "vpaid_ads"
    const val VPAID_TV = "vpaid_ads_tv"
    const val IMA = "ima"
    const val IMA_TV = "ima_tv"
    const val YANDEX = "yandex"
    const val YANDEX_BANNER = "yandex"
    const val YANDEX_INT = "yandex_interstitial"
    const val YANDEX_TV = "yandex_tv"
    const val YANDEX_VPAID_VITRINA = "yandex-web_vitrina"
    const val YANDEX_VPAID_VITRINA_TV = "yandex-web-tv_vitrina"
    const val MYTARGET_BANNER = "mytarget"
    const val MYTARGET_INT = "mytarget_interstitial"
    const val UNKNOWN_TYPE = "unknown_type"
    const val APPLOVIN_BANNER = "applovin_banner"
    const val APPLOVIN_INT = "applovin_interstitial"
    const val APPODEAL_BANNER = "appodeal_banner"
    const val APPODEAL_INT = "appodeal_interstitial"

    fun isInterstitialSdk(typeSdk: String): Boolean {
        return when (typeSdk) {
            // The match is by value. "google" returns true whether it came from GOOGLE_BANNER or
            // GOOGLE_INT, while "yandex" returns false.
            GOOGLE_INT,
            YANDEX_INT,
            APPLOVIN_INT,
            APPODEAL_INT,
            MYTARGET_INT -> true

            else -> false
        }
    }
}

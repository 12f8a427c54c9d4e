/*
 * Filters ad configurations against device conditions and labels each kept entry with its
 * placement type. getAds runs the default and midroll lists through getAdsLegacy, then sets
 * typeAds on each kept entry; banners skip the filter and are appended only outside TV mode when a
 * WebView exists. The result keeps default, midroll, banner order, and input order within each
 * group. The same AdsData objects are returned, so url and typeAds changes also show in the
 * caller's lists.
 */
package alnera.ru.data.utils

import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.config.AdsData

class AdsSorter {
    companion object {
        @JvmStatic
        private fun getAdsLegacy(adsDTOs: List<AdsData>, conditions: ConditionsData): MutableList<AdsData> {
            val ads: MutableList<AdsData> = ArrayList()
            for (ad in adsDTOs) {
                // These SDKs are accepted only outside TV mode and only with a WebView.
                if (((ad.typeSdk
                            == "appodeal_interstitial") || (ad.typeSdk
                            == "mytarget_interstitial") || (ad.typeSdk
                            == "yandex_interstitial") || (ad.typeSdk
                            == "google") || (ad.typeSdk == "appnext")))
                {
                    if (conditions.tvMode || !conditions.isWebViewAvailable) {
                        continue
                    }
                    ads.add(ad)
                    continue
                }
                if ((ad.typeSdk == "ima" && !conditions.tvMode) ||
                    ad.typeSdk == "ima_tv" && conditions.tvMode
                ) {
                    if (!conditions.isWebViewAvailable) {
                        continue
                    }
                    // The rewritten url replaces ad.url on the shared object, so passing the same
                    // object through again would parse the already rewritten url.
                    val url: String = UrlImaParser.parse(
                        ad.typeIdentity, conditions.webSettingsUserAgent, conditions.appName,
                        ad.url, conditions.deviceId, conditions.applicationId
                    )
                    ad.url = url
                    ads.add(ad)
                    continue
                }
                // Pix and the plain yandex types are kept without any WebView or VPAID check.
                if (ad.typeSdk == "pix" && !conditions.tvMode ||
                    ad.typeSdk == "pix_tv" && conditions.tvMode
                ) {
                    ads.add(ad)
                    continue
                }
                if ((ad.typeSdk == "vpaid" && !conditions.tvMode) ||
                    ad.typeSdk == "vpaid_tv" && conditions.tvMode
                ) {
                    if (!conditions.isVpaidSupported || !conditions.isWebViewAvailable) {
                        continue
                    }
                    ads.add(ad)
                    continue
                }

                if ((ad.typeSdk == "yandex-web" && !conditions.tvMode) ||
                    ad.typeSdk == "yandex-web-tv" && conditions.tvMode
                ) {
                    if (!conditions.isVpaidSupported || !conditions.isWebViewAvailable) {
                        continue
                    }
                    ads.add(ad)
                    continue
                }

                if ((!conditions.tvMode && ad.typeSdk == "yandex") ||
                    (conditions.tvMode && ad.typeSdk == "yandex_tv")
                ) {
                    ads.add(ad);
                    continue;
                }

                // Teletarget is accepted in both TV and non-TV mode but needs both WebView and
                // VPAID support.
                if (ad.typeSdk == "teletarget") {
                    if (!conditions.isWebViewAvailable || !conditions.isVpaidSupported) {
                        continue
                    }
                    ads.add(ad)
                }
            }
            return ads
        }

        fun getAds(defaultAds: List<AdsData>,
                   midrollAds: List<AdsData>,
                   bannersAds: List<AdsData>,
                   conditions: ConditionsData,
        ): MutableList<AdsData> {
            val ads: MutableList<AdsData> = ArrayList<AdsData>()

            val defaultLegacyAds = AdsSorter.getAdsLegacy(defaultAds, conditions)
            for (ad in defaultLegacyAds) {
                // Any channel makes the entry targeted; a default ad with one channel becomes
                // "default_target".
                ad.typeAds = if (ad.channels.isNotEmpty()) "default_target" else "default"
            }
            ads.addAll(defaultLegacyAds)

            val midrollLegacyAds = AdsSorter.getAdsLegacy(midrollAds, conditions)
            for (ad in midrollLegacyAds) {
                ad.typeAds = if (ad.channels.isNotEmpty()) "midroll_target" else "midroll"
            }
            ads.addAll(midrollLegacyAds);

            // Banners never pass through getAdsLegacy, so their typeSdk is not checked.
            if (!conditions.tvMode && conditions.isWebViewAvailable) {
                for (ad in bannersAds) {
                    ad.typeAds = "banner";
                }
                ads.addAll(bannersAds);
            }
            return ads;
        }
    }
}

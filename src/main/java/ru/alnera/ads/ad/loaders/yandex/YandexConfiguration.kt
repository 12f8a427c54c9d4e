/*
 * Builds Yandex request parameters from a block's ad params by replacing three placeholder values:
 * the current Unix time in seconds, the value of StandaloneAd.advertising.advertising, and a fixed
 * page URL. Any other entry is dropped.
 */
package ru.alnera.ads.ad.loaders.yandex

import java.util.HashMap
import java.util.concurrent.TimeUnit
import ru.alnera.ads.StandaloneAd

object YandexConfiguration {
    fun generateConfiguration(adsParams: Map<String, String>): Map<String, String> {
        val ads: MutableMap<String, String> = HashMap()
        for ((key, value) in adsParams.entries) {
            when (value) {
                "[TIMESTAMP]" -> ads[key] =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()

                "[IFA]" -> ads[key] = StandaloneAd.advertising.advertising

                "[PAGEURL]" -> ads[key] = "https://www.tvapp.example"
            }
        }
        return ads
    }
}

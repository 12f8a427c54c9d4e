/*
 * Fills placeholder tokens in an ad request URL with the session, PR, random digits, channel,
 * category, user agent and advertising id. session, PR, lmt and AD_CATEGORY_CODE are shared
 * top-level values, and AdvertisingTool writes session and lmt.
 */
package ru.alnera.ads.utils

import android.content.Context
import android.webkit.WebSettings
import java.net.URLEncoder
import kotlin.random.Random
import ru.alnera.ads.StandaloneAd
import ru.alnera.ads.enums.Lmt

class AdsUrlTools {

    companion object {

        /**
         * The upper bound of nextInt is exclusive, so generateNumber(5, 6) always yields "5" and
         * (11, 16) yields a value from 11 to 15.
         */
        private fun generateNumber(from: Int, to: Int): String =
            Random.nextInt(from, to).toString()

        fun generatePRIMA() {
            // Epoch seconds are followed directly by a random non-negative Int, with no separator
            // between them.
            PR = "${System.currentTimeMillis() / 1000}${(Math.random() * Int.MAX_VALUE).toInt()}"
        }

        fun injectUrlParams(url: String, channelId: String, context: Context): String =
            url
                .replace("{session_id}", session ?: "00000000-0000-0000-0000-000000000000")
                .replace("{pr}", PR)
                .replace("{rnd-5-6}", generateNumber(5, 6))
                .replace("{rnd-11-16}", generateNumber(11, 16))
                .replace("{channel_id}", channelId)
                .replace("ad_category_code", AD_CATEGORY_CODE)
                .replace("{ua}", URLEncoder.encode(WebSettings.getDefaultUserAgent(context)))
                .replace("{gaid}", StandaloneAd.advertising.advertising)
                .replace("{ifa_type}", if (lmt == Lmt.RANDOM) "idfa" else "gaid")
    }
}

/*
 * Collects the settings for a StandaloneAd. Required values come through the constructor, and
 * optional ones through setters that return this factory so calls can be chained. build() passes
 * the whole factory to the StandaloneAd constructor, which reads its fields.
 */
package ru.alnera.ads

import androidx.appcompat.app.AppCompatActivity
import android.view.ViewGroup
import ru.alnera.ads.utils.AdsTuning

class StandaloneFactory(
    internal val appCompatActivity: AppCompatActivity?,
    internal val adContainer: ViewGroup,
    internal val headers: MutableMap<String, String>,
    internal val adsLabel: String,
    internal val adsButton: String,
    internal val mainDomain: String,
    internal val installTs: Int,
    internal val isMuteMode: Boolean,
    internal val vitrinaEnabled: Boolean
) {

    /**
     * Defaults used when the matching setter is not called: region and time zone 0, language "en",
     * and the disable-ads button shown.
     */
    internal var region: Int = 0
    internal var userTimeZone: Int = 0
    internal var language = "en"
    internal var showDisableAdsButton = true

    fun setLanguage(language: String) = apply {
        this.language = language
    }

    fun setRegion(region: Int) = apply {
        this.region = region
    }

    fun setUserTz(userTimeZone: Int) = apply {
        this.userTimeZone = userTimeZone
    }

    fun setShowDisableAdsButton(showDisableAdsButton: Boolean) = apply {
        this.showDisableAdsButton = showDisableAdsButton
    }

    fun build() : StandaloneAd {
        // Sets the process-wide mute mode before construction, so each build overwrites the value
        // for every instance.
        AdsTuning.muteMode = isMuteMode
        return StandaloneAd(standaloneFactory = this)
    }

}

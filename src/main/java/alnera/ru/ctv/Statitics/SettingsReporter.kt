/*
 * Turns the app's own setting values into the argument types LimeMetrica takes and makes one call
 * per setting, keeping no state. Answer values become booleans, Quality and UserTheme become
 * MetricaEnums values, and UserTime becomes a single Moscow flag. Age and gender pass through
 * unchanged. The favourites display mode alone goes through the generic reportEvent with a string
 * value.
 */
package alnera.ru.ctv.Statitics

import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.models.enums.UserGender
import alnera.ru.ctv.Statitics.Common.CommonEnums.Answer
import alnera.ru.ctv.Statitics.Common.CommonEnums.Quality
import alnera.ru.ctv.Statitics.Common.CommonEnums.UserTheme
import alnera.ru.ctv.Statitics.Common.CommonEnums.UserTime
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.common.MetricaEnums

/**
 * Settings the user changed, handed to LimeMetrica.SettingsEvents. The receivers add the platform
 * themselves, so the TV mode and version the callers pass are not sent again.
 */
object SettingsReporter {
    /**
     * True only for Answer.Positive; any other Answer sends false, so every yes/no setting below
     * is reported as a plain on/off flag.
     */
    private val Answer.isOn get() = this == Answer.Positive

    @JvmStatic
    fun reportOpenLastChannel(answer: Answer, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportOpenLastChannel(answer.isOn)

    @JvmStatic
    fun reportOpenLastChannelSound(answer: Answer, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportLastChannelSound(answer.isOn)

    /**
     * As an expression argument, the when must be exhaustive, so a new Quality value will not
     * compile until it gets a branch here.
     */
    @JvmStatic
    fun reportQualityChange(quality: Quality, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportQualityChange(
        when (quality) {
            Quality.High -> MetricaEnums.Quality.High
            Quality.Low -> MetricaEnums.Quality.Low
            Quality.Auto -> MetricaEnums.Quality.Auto
        }
    )

    @JvmStatic
    fun reportRegion(region: String, regionId: Int, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportRegion(region, regionId)

    @JvmStatic
    fun reportSaveQuality(answer: Answer, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportSaveQuality(answer.isOn)

    @JvmStatic
    fun reportSaveTraffic(answer: Answer, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportSaveTraffic(answer.isOn)

    @JvmStatic
    fun reportSleepTimer(answer: Answer, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportSleepTimer(answer.isOn)

    @JvmStatic
    fun reportSwipeBrightness(answer: Answer, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportSwipeBrightness(answer.isOn)

    @JvmStatic
    fun reportSwipeSound(answer: Answer, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportSwipeSound(answer.isOn)

    /**
     * Only UserTheme.System is sent as the system theme; every other theme, whatever it is, is
     * sent as DarkTheme.
     */
    @JvmStatic
    fun reportThemeChange(theme: UserTheme, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportThemeChange(
        if (theme == UserTheme.System) MetricaEnums.MetricaTheme.SystemTheme(MetricaEnums.BaseEnumTheme.System) else MetricaEnums.MetricaTheme.DarkTheme()
    )

    /**
     * True only for UserTime.Moscow; any other time setting sends false.
     */
    @JvmStatic
    fun reportTimeChange(time: UserTime, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportTimeChange(time == UserTime.Moscow)

    @JvmStatic
    fun reportUpdatePlaylist(answer: Answer, isTv: Boolean, version: String?) = LimeMetrica.SettingsEvents.reportUpdatePlaylist(answer.isOn)

    @JvmStatic
    fun reportUserAge(age: Int) = LimeMetrica.SettingsEvents.reportUserAge(age)

    @JvmStatic
    fun reportUserGender(gender: UserGender) = LimeMetrica.SettingsEvents.reportUserGender(gender)

    /**
     * The key's value is the enum constant's name, lowercased with the invariant locale, so
     * renaming a DisplayFavouritesMode constant changes what is sent.
     */
    @JvmStatic
    fun reportDisplayFavorites(mode: DisplayFavouritesMode) =
        LimeMetrica.reportEvent("Settings", mapOf("favorite channels display" to mode.name.lowercase()))
}

/*
 * String constants written as keys and values of statistics events, grouped by platform, yes/no
 * and on/off answers, the settings for region, time, language and theme, and video quality.
 */
package alnera.ru.ctv.Constants

/**
 * Keys and values written into the statistics events.
 */
object CommonStrings {
    const val platform = "platform"
    const val platformAndroid = "android"
    const val platformAndroidTv = "android tv"

    const val yesEventName = "yes"
    const val noEventName = "no"
    const val enableEventName = "enabled"
    const val disableEventName = "disabled"

    const val regionEventName = "region"
    const val regionNotSendName = "region not selected"
    const val timeEventName = "time"
    const val moscowTime = "moscow"
    const val localTime = "local"
    const val languageEventName = "language"
    const val themeEventName = "theme"
    const val nightTheme = "night"
    const val systemTheme = "system"

    /**
     * autoQuality and autoVideoQuality differ only in case, so they do not match where values are
     * compared as strings.
     */
    const val autoQuality = "auto"
    const val highQuality = "high"
    const val lowQuality = "low"
    const val autoVideoQuality = "Auto"
}

package ru.alnera.ads.utils

import android.os.Build

/**
 * Settings of the ads module that the app hands in through StandaloneAd; shared by every instance.
 */
object AdsTuning {
    var muteMode: Boolean = false
    var muteNsk: Boolean = false
    var tvMode: Boolean = false
    var premiumEnabled: Boolean = false
    var autoPaused: Boolean = false
    var playerFts: Long = 0
    var timeDiff: Long = 0
    var language: LangStat = LangStat.RU
    private var muteVitrina: Boolean = false

    @get:JvmName("tvModeFlag")
    val isTvMode: Boolean
        get() = tvMode

    @get:JvmName("premiumEnabledFlag")
    val isPremiumEnabled: Boolean
        get() = premiumEnabled

    @get:JvmName("muteNskFlag")
    val isMuteNsk: Boolean
        get() = muteNsk

    /** Vitrina ads are muted while asked to be and while playback is auto-paused. */
    @get:JvmName("muteVitrinaFlag")
    @set:JvmName("muteVitrinaFlag")
    var isMuteVitrina: Boolean
        get() = muteVitrina || autoPaused
        set(value) {
            muteVitrina = value
        }

    fun isTvMode(): Boolean = isTvMode

    fun isMuteNsk(): Boolean = isMuteNsk

    fun isMuteVitrina(): Boolean = isMuteVitrina

    fun isHuaweiDevice(): Boolean = Build.MANUFACTURER.equals("huawei", ignoreCase = true)
}

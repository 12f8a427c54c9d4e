/*
 * Forwards each player control event to LimeMetrica.PlayerEvents, converting the app's enums where
 * the library takes its own types.
 */
package alnera.ru.ctv.Statitics

import alnera.ru.ctv.Statitics.Common.CommonEnums
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.Crops as MetricaCrops

/**
 * Player controls the user touched. The receivers add the platform themselves, so the TV mode and
 * version the callers pass are not sent again.
 */
object PlayerReporter {
    /**
     * Mapped by hand in reportCropMode: onFull becomes OnFull and any other constant becomes
     * OnHeight, so a new constant here needs its own branch there.
     */
    enum class Crops { onFull, onHeight }

    @JvmStatic
    fun reportBlock(answer: CommonEnums.Answer, isTv: Boolean, version: String?) = LimeMetrica.PlayerEvents.reportBlock()

    @JvmStatic
    fun reportChromecast(isTv: Boolean, version: String?) = LimeMetrica.PlayerEvents.reportChromecast()

    @JvmStatic
    fun reportCropMode(crops: Crops, isTv: Boolean, version: String?) =
        LimeMetrica.PlayerEvents.reportCropMode(if (crops == Crops.onFull) MetricaCrops.OnFull else MetricaCrops.OnHeight)

    @JvmStatic
    fun reportEpgEvent(isTv: Boolean, version: String?) = LimeMetrica.PlayerEvents.reportEpgEvent()

    @JvmStatic
    fun reportPip(isTv: Boolean, version: String?) = LimeMetrica.PlayerEvents.reportPip()

    /**
     * Positive becomes true and Negative becomes false.
     */
    @JvmStatic
    fun reportSoundMode(answer: CommonEnums.Answer, isTv: Boolean, version: String?) =
        LimeMetrica.PlayerEvents.reportSoundMode(answer == CommonEnums.Answer.Positive)

    @JvmStatic
    fun reportSwipeBrightness(isTv: Boolean, version: String?) = LimeMetrica.PlayerEvents.reportSwipeBrightness()

    @JvmStatic
    fun reportSwipeSound(isTv: Boolean, version: String?) = LimeMetrica.PlayerEvents.reportSwipeSound()
}

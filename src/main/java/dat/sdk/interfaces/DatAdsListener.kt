package dat.sdk.interfaces

import dat.sdk.library.configurator.enums.AdType
import dat.sdk.library.configurator.enums.TrackerEnum

/**
 * The DAT SDK's callbacks to the app. Those with a body are optional.
 */
interface DatAdsListener {
    fun onConfigCompleted()
    fun onConfigError(s: String)
    fun datAdsIsPlaying(isPlaying: Boolean, adType: AdType)
    fun pauseRollBlockIsPlaying(isPlaying: Boolean)
    fun addLog(s: String)

    fun preRollBlockIsPlaying(isPlaying: Boolean) {}

    fun midrollBlockIsPlaying(isPlaying: Boolean) {}

    fun datAdBlockFailure(type: AdType) {}

    fun datAdListEnded(type: AdType) {}

    fun onDatEvent(event: TrackerEnum, eventTime: String) {}
}

/*
 * Receives the ad SDK's callbacks and passes them on to MainAdsManager. onEvent marks the module
 * as initialised once and reports creative, block and click events through NskReporter.
 * onAdsPlaying sets manager.nskAdsType, which onEvent needs before it reports anything, so tracker
 * events that arrive before a pre-roll or mid-roll starts playing are not reported. When
 * configuration fails on a pre-roll slot, the failure is recorded and the slot may be handed to
 * the mid-roll replacement on the activity's lifecycle scope. The remaining overrides only
 * delegate to the interface defaults.
 */
package ru.alnera.ads.slots

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nsk.ads.sdk.interfaces.NskAdsExtendedListener
import dat.sdk.library.configurator.enums.AdType
import dat.sdk.library.configurator.enums.TrackerEnum
import valvovia.adsrolls.ReplaceSlotWithMidRollAlt
import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.statistic.NskReporter
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.nsk.NskAction
import ru.alnera.ads.statistic.enums.nsk.NskAdType
import ru.alnera.ads.statistic.enums.nsk.NskInit
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.PrerollSlotCounter
import ru.alnera.ads.utils.Timeout

/**
 * initRollLambda receives a short message the first time module initialisation completes.
 */
class NskAdsListener(
    private val manager: MainAdsManager,
    private val initRollLambda: (String) -> Unit
) : NskAdsExtendedListener {

    override fun setVolume(volume: Float) {}

    override fun setPlayerViewVisibility(visibility: Int) {}

    override fun onConfigurationDone() {
        AdsLogger.d(TAG, "*** config complete ***")
    }

    override fun onConfigurationError(s: String) {
        AdsLogger.d(TAG, "*** config error: $s ***")

        // Sent on every configuration error, whatever the current slot type.
        NskReporter.sendInit(NskInit.ERROR, manager.currentDataSlot)

        // If there is no pre-roll manager, no FAIL state is recorded.
        manager.preRollManager?.installNskDatState(NskDatState.FAIL)

        if (manager.currentSlotEvent is TypeSlotEvent.PreRoll) {
            PrerollSlotCounter.INSTANCE.incrementPrerollSlotCounter()
        }

        // The `!= true` check also passes when midRollManager is null, so a pre-roll with no
        // mid-roll manager still falls back to the replacement.
        if (manager.currentSlotEvent is TypeSlotEvent.PreRoll &&
            manager.midRollManager?.checkPatternNsk() != true
        ) {
            // The SDK is closed before the replacement starts; if there is no activity, no
            // replacement is launched.
            manager.preRollManager?.nskPlaying?.needCloseSdk()
            manager.appCompatActivity?.lifecycleScope?.launch {
                ReplaceSlotWithMidRollAlt(manager)
            }
        }
    }

    /**
     * Ad types other than MID_ROLL and PRE_ROLL, including null, leave nskAdsType unchanged and
     * send no playing event.
     */
    override fun onAdsPlaying(isPlaying: Boolean, adType: AdType?) {
        AdsLogger.v(TAG, "*** onAdsPlaying: ${adType?.name}, isPLaying: $isPlaying")
        if (adType == AdType.MID_ROLL) {
            manager.nskAdsType = NskAdType.MID_ROLL
            // For example, a MID_ROLL callback sets nskAdsType to MID_ROLL and reports the MID35
            // block place with the NSK slot property.
            manager.onEventAdsPlaying(isPlaying, BlockPalace.MID35, PropertySlotEvent.NSK_SLOT)
        } else if (adType == AdType.PRE_ROLL) {
            manager.nskAdsType = NskAdType.PRE_ROLL
            manager.onEventAdsPlaying(isPlaying, BlockPalace.PRE, PropertySlotEvent.NSK_SLOT)
        }
    }

    override fun addLog(s: String) {
        super<NskAdsExtendedListener>.addLog(s)
    }

    override fun onEvent(trackerEnum: TrackerEnum?, url: String?) {
        super<NskAdsExtendedListener>.onEvent(trackerEnum, url)
        if (trackerEnum == TrackerEnum.INIT_END) {
            AdsLogger.d(TAG, "*** init end ***")
            // The flag makes initRollLambda run at most once; a repeated INIT_END only logs.
            if (!manager.nskModuleInitialized) {
                AdsLogger.d(TAG, "init nsk sdk complete")
                manager.nskModuleInitialized = true
                initRollLambda.invoke("module init complete")
            }
        }

        // While nskAdsType is null, none of the tracker events below is reported.
        manager.nskAdsType?.let { nskAdsType ->
            when (trackerEnum) {
                TrackerEnum.CLIENT_CREATIVE_START -> {
                    // The pre-roll state is set here even when the playing type is MID_ROLL, as
                    // long as a pre-roll manager exists.
                    manager.preRollManager?.installNskDatState(NskDatState.CREATIVE_START)
                    NskReporter.sendAdsEvent(
                        nskAdType = nskAdsType,
                        nskAction = NskAction.CREATIVE_START,
                        dataSlot = manager.currentDataSlot
                    )
                }

                TrackerEnum.CLIENT_CREATIVE_END -> {
                    if (nskAdsType == NskAdType.PRE_ROLL) {
                        // The ad end time is saved only when a pre-roll creative ends.
                        Timeout.saveAdEndTime()
                    }
                    NskReporter.sendAdsEvent(
                        nskAdType = nskAdsType,
                        nskAction = NskAction.CREATIVE_END,
                        dataSlot = manager.currentDataSlot
                    )
                }

                TrackerEnum.CLIENT_AD_BLOCK_START -> {
                    AdsLogger.d(TAG, "CLIENT_AD_BLOCK_START ${nskAdsType.name} ${nskAdsType.value}")
                    NskReporter.sendAdsEvent(
                        nskAdType = nskAdsType,
                        nskAction = NskAction.BLOCK_START,
                        dataSlot = manager.currentDataSlot
                    )
                }

                TrackerEnum.CLIENT_AD_BLOCK_END -> {
                    NskReporter.sendAdsEvent(
                        nskAdType = nskAdsType,
                        nskAction = NskAction.BLOCK_END,
                        dataSlot = manager.currentDataSlot
                    )
                }

                TrackerEnum.ADVERT_CLICK -> {
                    NskReporter.sendAdsEvent(
                        nskAdType = nskAdsType,
                        nskAction = NskAction.ADVERT_CLICK,
                        dataSlot = manager.currentDataSlot
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * This override and the ones below only forward to the interface defaults.
     */
    override fun onFirstMediaReady() {
        super<NskAdsExtendedListener>.onFirstMediaReady()
    }

    override fun onPreRollBlockPlaying(playing: Boolean) {
        super<NskAdsExtendedListener>.onPreRollBlockPlaying(playing)
    }

    override fun onPauseRollBlockPlaying(playing: Boolean) {
        super<NskAdsExtendedListener>.onPauseRollBlockPlaying(playing)
    }

    override fun onPauseRollBlockReadyToPlay() {
        super<NskAdsExtendedListener>.onPauseRollBlockReadyToPlay()
    }

    override fun onMidrollBlockPlaying(playing: Boolean) {
        super<NskAdsExtendedListener>.onMidrollBlockPlaying(playing)
    }

    override fun adListEnded(adType: AdType?) {
        super<NskAdsExtendedListener>.adListEnded(adType)
    }

    override fun adBlockFailure(adType: AdType?) {
        super<NskAdsExtendedListener>.adBlockFailure(adType)
    }

    private companion object {
        /**
         * Log tag shared by every log call in this listener.
         */
        const val TAG = "ads_nsk_upgrade"
    }
}

/*
 * Receives DAT SDK callbacks and turns them into manager state, preroll state changes and
 * DatReporter statistics. datAdsIsPlaying records which block type is playing in
 * manager.datAdsType, and onDatEvent reads that field to tag every tracker report, so tracker
 * events that arrive before any pre- or mid-roll has played are not reported. Config success
 * reports init and marks the player ready. Config failure reports an error and may close the SDK
 * and hand a preroll slot to a midroll. The INIT_END event and DatPlayingCallback.runNeedCloseSdk
 * together set and clear manager.datModuleInitialized.
 */
package ru.alnera.ads.slots

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.lifecycleScope

import dat.sdk.interfaces.DatAdsListener
import dat.sdk.library.configurator.enums.AdType
import dat.sdk.library.configurator.enums.TrackerEnum

import kotlinx.coroutines.launch

import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.statistic.DatReporter
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.dat.DatAction
import ru.alnera.ads.statistic.enums.dat.DatAdType
import ru.alnera.ads.statistic.enums.dat.DatInit
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.PrerollSlotCounter
import ru.alnera.ads.utils.Timeout
import valvovia.adsrolls.ReplaceSlotWithMidRoll

class MainAdsDatListener(
    private val manager: MainAdsManager
) : DatAdsListener {

    override fun midrollBlockIsPlaying(isPlaying: Boolean) {
        super.midrollBlockIsPlaying(isPlaying)
    }

    /**
     * Pause-roll playback is not tracked; only pre- and mid-roll reach the manager through
     * datAdsIsPlaying.
     */
    override fun pauseRollBlockIsPlaying(isPlaying: Boolean) {
    }

    override fun preRollBlockIsPlaying(isPlaying: Boolean) {
        super.preRollBlockIsPlaying(isPlaying)
    }

    override fun datAdBlockFailure(type: AdType) {
        super.datAdBlockFailure(type)
    }

    /**
     * Any AdType other than MID_ROLL or PRE_ROLL leaves datAdsType unchanged and sends no playing
     * event. The type is stored before the event is emitted, so later tracker events are tagged
     * with the block that played most recently.
     */
    override fun datAdsIsPlaying(isPlaying: Boolean, adType: AdType) {
        AdsLogger.v("ads_dat_upgrade", "*** onAdsPlaying: ${adType.name}, isPLaying: $isPlaying")
        if (adType == AdType.MID_ROLL) {
            manager.datAdsType = DatAdType.MID_ROLL

            manager.onEventAdsPlaying(isPlaying, BlockPalace.MID35, PropertySlotEvent.DAT_SLOT)
        } else if (adType == AdType.PRE_ROLL) {
            manager.datAdsType = DatAdType.PRE_ROLL

            manager.onEventAdsPlaying(isPlaying, BlockPalace.PRE, PropertySlotEvent.DAT_SLOT)
        }
    }

    override fun addLog(s: String) {
    }

    override fun datAdListEnded(type: AdType) {
        super.datAdListEnded(type)
    }

    /**
     * Called when DAT configuration fails. The preroll counter goes up for every preroll slot. The
     * slot is replaced only when midRollManager does not confirm a DAT pattern, and a null
     * midRollManager counts as no pattern.
     */
    override fun onConfigError(s: String) {
        DatReporter.sendInit(result = DatInit.ERROR, source = manager.currentDataSlot)
        manager.preRollManager?.installNskDatState(NskDatState.FAIL)

        if (manager.currentSlotEvent is TypeSlotEvent.PreRoll) {
            PrerollSlotCounter.INSTANCE.incrementPrerollSlotCounter()
        }

        if (manager.currentSlotEvent is TypeSlotEvent.PreRoll &&
            !(manager.midRollManager?.checkPatternDat() ?: false)
        ) {
            // needCloseSdk only posts the release, so the SDK is freed on a later main-loop turn,
            // not before this method goes on.
            manager.preRollManager?.datPlaying?.needCloseSdk()
            // If appCompatActivity is null, no replacement is launched, but the SDK close above
            // has already been requested.
            manager.appCompatActivity?.lifecycleScope?.launch {
                ReplaceSlotWithMidRoll(manager)
            }
        }
    }

    override fun onConfigCompleted() {
        // The posted organizeAdsData runs on a later main-loop turn. The success report and the
        // PLAYER_READY state below run at once on the calling thread and are not held back by it.
        Handler(Looper.getMainLooper()).post {
            runOnConfigCompleted(manager)
        }

        DatReporter.sendInit(result = DatInit.SUCCESS, source = manager.currentDataSlot)
        manager.preRollManager?.installNskDatState(NskDatState.PLAYER_READY)
    }

    override fun onDatEvent(event: TrackerEnum, eventTime: String) {
        super.onDatEvent(event, eventTime)

        // This check runs before the datAdsType guard, so initialization is recorded even when no
        // ad type is known yet.
        if (event == TrackerEnum.INIT_END && !manager.datModuleInitialized) {
            manager.datModuleInitialized = true
        }

        // While datAdsType is null, every tracker event below is dropped without a report.
        val adType = manager.datAdsType ?: return
        when (event) {
            TrackerEnum.CLIENT_AD_BLOCK_START -> {
                DatReporter.sendAdsEvent(
                    type = adType,
                    action = DatAction.BLOCK_START,
                    source = manager.currentDataSlot,
                )
            }
            TrackerEnum.CLIENT_AD_BLOCK_END -> {
                DatReporter.sendAdsEvent(
                    type = adType,
                    action = DatAction.BLOCK_END,
                    source = manager.currentDataSlot,
                )
            }
            TrackerEnum.CLIENT_CREATIVE_START -> {
                // CREATIVE_START moves the preroll manager's state for both mid- and pre-roll
                // creatives, because the check uses no ad type.
                manager.preRollManager?.installNskDatState(NskDatState.CREATIVE_START)
                DatReporter.sendAdsEvent(
                    type = adType,
                    action = DatAction.CREATIVE_START,
                    source = manager.currentDataSlot,
                )
            }
            TrackerEnum.CLIENT_CREATIVE_END -> {
                // Only preroll creative ends save an end time through Timeout; midroll ends are
                // only reported.
                if (adType == DatAdType.PRE_ROLL) {
                    Timeout.saveAdEndTime()
                }
                DatReporter.sendAdsEvent(
                    type = adType,
                    action = DatAction.CREATIVE_END,
                    source = manager.currentDataSlot,
                )
            }
            TrackerEnum.ADVERT_CLICK -> {
                DatReporter.sendAdsEvent(
                    type = adType,
                    action = DatAction.ADVERT_CLICK,
                    source = manager.currentDataSlot
                )
            }
            else -> {}
        }
    }

    companion object {

        /**
         * Kept in the companion so that a posted Runnable can call it with any manager. It does
         * nothing when datAds is null.
         */
        fun runOnConfigCompleted(curManager: MainAdsManager) {
            AdsLogger.i("ads_main_manager", "DAT has call organizeAdsData()")
            curManager.datAds?.organizeAdsData()
        }
    }
}

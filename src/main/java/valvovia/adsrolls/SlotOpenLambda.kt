/*
 * Opens an ad slot by making the given DataSlot current and reloading its preroll and midroll
 * patterns, then starting NSK logic, DAT logic, or neither. The shared BooleanRef decides
 * afterwards whether initRoll runs. Only the NSK branch clears it, so the DAT branch and the
 * fallback leave the caller's value in place. The fallback drops the channel's NSK or DAT and
 * clears the video container and layout on the main dispatcher.
 */
package valvovia.adsrolls

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import valvovia.nsk.StateProvider
import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.utils.AdsLogger

public class SlotOpenLambda(
    public val mainAdsManager: MainAdsManager,
    public val dataSlot: DataSlot,
    public val event: TypeSlotEvent,
    public val ref: Ref.BooleanRef
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        openSlot(scope)
        if (this.ref.element) {
            this.mainAdsManager.initRoll(this.event)
        }
    }

    // Loads the slot patterns, then starts the NSK or DAT logic or drops both
    private suspend fun openSlot(scope: CoroutineScope) {
        // This is set first because both pattern lookups below read currentDataSlot back from the
        // manager.
        this.mainAdsManager.currentDataSlot = this.dataSlot
        val preRollManager = this.mainAdsManager.preRollManager
        if (preRollManager != null) {
            val repositoryManager = this.mainAdsManager.repositoryManager
            val currentDataSlot = this.mainAdsManager.currentDataSlot
            preRollManager.preRollDataPattern = repositoryManager.getPreRollPattern(currentDataSlot)
        }
        val midRollManager = this.mainAdsManager.midRollManager
        if (midRollManager != null) {
            val repositoryManager2 = this.mainAdsManager.repositoryManager
            val currentDataSlot2 = this.mainAdsManager.currentDataSlot
            midRollManager.midRollDataPattern = repositoryManager2.getMidRollPattern(currentDataSlot2)
        }
        if (this.mainAdsManager.checkPatternNsk(this.event)) {
            val preRollManager2 = this.mainAdsManager.preRollManager
            // A missing preroll manager gives null, which is not FAIL, so NSK logic still runs.
            if ((if (preRollManager2 == null) null else preRollManager2.nskDatState) != NskDatState.FAIL) {
                AdsLogger.d("ads_nsk_upgrade", "RUN NSK LOGIC")
                val stateProvider = StateProvider(this.event, this.mainAdsManager, 1, scope)
                this.mainAdsManager.initNskLogic(this.event, stateProvider)
                // Clearing the flag keeps invoke from calling initRoll once NSK logic has started.
                this.ref.element = false
                return
            }
        }
        // This is reached when the NSK pattern does not match or the preroll state is FAIL. The
        // same FAIL check then gates DAT.
        if (this.mainAdsManager.checkPatternDat(this.event)) {
            val preRollManager3 = this.mainAdsManager.preRollManager
            if ((if (preRollManager3 == null) null else preRollManager3.nskDatState) != NskDatState.FAIL) {
                this.mainAdsManager.unregisterNsk("init dat logic")
                this.mainAdsManager.initDatLogic()
                return
            }
        }
        // This runs only when neither NSK nor DAT logic started.
        this.mainAdsManager.dropChannelNskOrDat(true, "open slot " + this.event)
        withContext(Dispatchers.Main) {
            mainAdsManager.videoAdContainer?.removeAllViews()
            mainAdsManager.nskOrDatLayout = null
        }
    }
}

/*
 * Parses a manifest into a mid-roll cue and registers it with the mid-roll manager. It then acts
 * on the manager's current slot event: some slots are reported as bad for being unavailable or
 * demo, and the default slot opens slot logic. A cue whose ID is already listed is only logged. A
 * cue that fails to parse, or a missing slot event, ends in a "not found" log.
 */
package valvovia.midroll

import kotlinx.coroutines.CoroutineScope
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.slots.midroll.manifestparser.data.ManifestData
import ru.alnera.ads.slots.midroll.manifestparser.managment.ManifestManager
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsLogger

private const val LOG_MID_ROLL = "ads_MID_roll_manager"

class MidRollCueLoader(
    private val manifestManager: ManifestManager,
    private val manifestData: ManifestData,
    private val midRollManager: MidRollManager,
) {
    suspend fun load(scope: CoroutineScope) {
        val cue = manifestManager.parseManifest(manifestData)

        // This is true once a cue is handled. It is false when parsing gave null or no slot event
        // was set, because both of those nulls fall through to the elvis at the end.
        val isCueExists = cue?.let {
            // A repeated cue ID is not added again, but it still counts as existing, so no "not
            // found" message follows.
            if (midRollManager.isCueIdContains(cue.cueId)) {
                AdsLogger.i(LOG_MID_ROLL, "Cue is finding but ID is available on list")
                AdsLogger.i(LOG_MID_ROLL, "Cue id: ${cue.cueId}")
                AdsLogger.i(LOG_MID_ROLL, "Cue list: ${midRollManager.cueIdList}}")
                true
            } else {
                // The cue is appended before the delay check, so even a zero-delay cue stays
                // listed. MidRollPatternLoader later reads the last entry of this list.
                midRollManager.cueIdList.add(cue)

                // Only a positive delay makes the cue current and reaches slot handling. For
                // example, a delayToStart of 0 just logs a warning and still counts as found.
                if (cue.delayToStart > 0L) {
                    midRollManager.currentCue = cue

                    // Without a slot event the cue is reported as not found
                    midRollManager.propertySlotEvent?.let {
                        when (it) {
                            PropertySlotEvent.VOD_SLOT,
                            PropertySlotEvent.ARCHIVE_SLOT,
                            PropertySlotEvent.KIDS_SLOT,
                            PropertySlotEvent.NSK_SLOT,
                            PropertySlotEvent.KIDS_ARCHIVE,
                            PropertySlotEvent.DAT_SLOT
                            -> midRollManager.badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.MID35)

                            PropertySlotEvent.DEMO_SLOT,
                            PropertySlotEvent.DEMO_ARCHIVE
                            -> midRollManager.badSlot(BadSlotCause.DEMO, BlockPalace.MID35)

                            PropertySlotEvent.DEFAULT_SLOT -> midRollManager.openSlotLogic()

                            // The idle slot takes no action but is still reported as found.
                            PropertySlotEvent.IDLE_SLOT -> {}
                        }
                        true
                    }
                } else {
                    AdsLogger.w(LOG_MID_ROLL, "DELAY START <= 0 then Slot not find?")
                    true
                }
            }
        } ?: false

        if (!isCueExists) {
            AdsLogger.i(LOG_MID_ROLL, "Cue is not find")
        }
    }
}

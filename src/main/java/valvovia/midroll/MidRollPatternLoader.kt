/*
 * Loads the mid-roll pattern into the manager, then advances its state and pattern index.
 */
package valvovia.midroll

import ru.alnera.ads.slots.base.managerstate.NextPrepareAdManagerState
import ru.alnera.ads.slots.midroll.MidRollManager

class MidRollPatternLoader(
    private val midRollManager: MidRollManager,
) {
    suspend fun load() {
        val pattern = midRollManager.repositoryManager.getMidRollPattern(midRollManager.dataSlot)
        midRollManager.midRollDataPattern = pattern
        midRollManager.changeState(NextPrepareAdManagerState())
        // last() throws on an empty list, so a cue must already be queued.
        midRollManager.callPatterns(midRollManager.cueIdList.last(), midRollManager.callPatternIndex + 1)
    }
}

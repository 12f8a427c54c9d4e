/*
 * Suspends while collecting the preroll manager's roll-state flow. Each ManagerState, paired with
 * this preroll event, goes to a PreRollStateCollector.
 */
package valvovia.adsrolls

import kotlinx.coroutines.CoroutineScope
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.preroll.PreRollManager

public class PreRollCollectLambda(
    public val preRollManager: PreRollManager,
    public val mainAdsManager: MainAdsManager,
    public val preRoll: TypeSlotEvent.PreRoll
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        this.preRollManager.adsRollStateFlow.collect(PreRollStateCollector(this.mainAdsManager, this.preRoll))
    }
}

/*
 * Collects the midroll manager's show-controls events until the calling coroutine ends, feeding
 * each one to an AdsFlowCollector built on the main ads manager.
 */
package valvovia.adsrolls

import kotlinx.coroutines.CoroutineScope
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.midroll.MidRollManager

public class EventShowControlsLambda(
    public val midRollManager: MidRollManager,
    public val mainAdsManager: MainAdsManager
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        this.midRollManager.eventShowControls.collect(AdsFlowCollector(this.mainAdsManager, 0))
    }
}

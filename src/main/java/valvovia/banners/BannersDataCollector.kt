/*
 * Collects the banners manager's data flow, if it has one, into a BannersFlowCollector, suspending
 * until the flow ends or the caller is cancelled.
 */
package valvovia.banners

import kotlinx.coroutines.flow.cancellable
import valvovia.collectors.BannersFlowCollector
import ru.alnera.ads.banners.BannersManager

internal class BannersDataCollector(private val bannersManager: BannersManager) {
    suspend fun collect() {
        bannersManager.bannersData?.cancellable()?.collect(BannersFlowCollector(bannersManager, 6))
    }
}

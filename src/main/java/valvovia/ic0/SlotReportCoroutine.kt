/*
 * Launches a coroutine that stores the block position on the manager and then reports the slot's
 * outcome. If loadAdsFromSlot returns a flow, a SlotResultCollector consumes it and does the
 * reporting. Without a flow, a timeout is reported as a bad slot; any other case is reported as an
 * unsuccessful slot. The coroutine cancels itself at the end.
 */
package valvovia.ic0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.BlockPalace

internal fun slotReportCoroutine(
    coroutineScope: CoroutineScope,
    adsManager: AdsManager,
    palace: BlockPalace,
    isTimeOut: Boolean,
    slotStartTimeMill: Long,
    isReportEnabled: Boolean
) =
    coroutineScope.launch {
        val context = adsManager
        context.blockPalace = palace
        // The cache state is read before loadAdsFromSlot runs, and that early value is what gets
        // reported.
        val isCacheSuccess = context.recordAdPlayer.cachingCurrentState is AdState.CacheState.Done
        val slot = context.loadAdsFromSlot()

        if (slot != null) {
            // With cancellable, collection checks for cancellation between emissions. The
            // collector also receives this coroutine scope.
            slot.cancellable().collect(
                SlotResultCollector(
                    isTimeOut,
                    context,
                    palace,
                    slotStartTimeMill,
                    isCacheSuccess,
                    isReportEnabled,
                    this
                )
            )
        } else if (isTimeOut) {
            AdsReporter.reportBadSlot(
                context.isAvailableBlocks(context.adsDataList),
                palace,
                BadSlotCause.TIMEOUT,
                context.dataSlot,
                slotStartTimeMill
            )
        } else {
            // The false first argument marks a slot that delivered no ad flow.
            AdsReporter.reportSlot(
                false,
                palace,
                context.dataSlot,
                slotStartTimeMill,
                isCacheSuccess,
                isReportEnabled
            )
        }
        // Cancelling this coroutine's own job also cancels any child coroutines started in this
        // scope.
        this.cancel()
    }

/*
 * Takes each list of full-screen blocks emitted by a pre-roll slot flow, logs it with the slot's
 * channel, passes a filtered part of it to the manager's loadAds, then cancels the scope it was
 * given. The mode set at construction picks the filter, and it also decides whether loadAds gets
 * the extra true argument.
 */
package valvovia.qc0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.slots.preroll.PreRollManager
import ru.alnera.ads.utils.AdsDataTools
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.TypeSdk

class AdsQueueCollector(
    val manager: PreRollManager,
    val scope: CoroutineScope,
    val mode: Int,
) : FlowCollector<List<FullScreenBlock>> {
    override suspend fun emit(value: List<FullScreenBlock>) {
        when (mode) {
            // Mode 0 loads uncached interstitial blocks, any other mode loads non-interstitial blocks
            0 -> {
                val adsList = value
                AdsLogger.i(
                    message = "Create PreRoll Ads Queue from channel: ${AdsDataTools.getChannelTz(manager.dataSlot)}...\n${adsList.map { AdsLogger.adsDataLog(it) }}",
                )

                // With two interstitial blocks, one with cache off and one with cache on, only the
                // first is passed on; this branch also passes true, which the other branch leaves
                // out.
                manager.loadAds(
                    adsList.filter { TypeSdk.isInterstitialSdk(it.typeSdk) && !it.enableCache },
                    true,
                )
                // The caller's scope is cancelled right after the first list is handed to the
                // manager.
                scope.cancel()
            }

            else -> {
                val adsList = value
                AdsLogger.i(
                    message = "Create PreRoll Ads Queue from channel: ${AdsDataTools.getChannelTz(manager.dataSlot)}...\n${adsList.map { AdsLogger.adsDataLog(it) }}",
                )

                manager.loadAds(
                    adsList.filter { !TypeSdk.isInterstitialSdk(it.typeSdk) },
                )
                scope.cancel()
            }
        }
    }
}

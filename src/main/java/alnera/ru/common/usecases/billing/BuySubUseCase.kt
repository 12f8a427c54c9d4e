/*
 * Starts a subscription purchase, then returns the repository's buy flow. The callback passed to
 * that flow reloads the playlist and keeps the old cache.
 */
package alnera.ru.common.usecases.billing

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.billing.ByPackResponseData
import alnera.ru.common.models.billing.BySubData
import alnera.ru.common.repositories.BillingRepository
import alnera.ru.common.repositories.PlaylistRepository
import alnera.ru.common.utils.DataState

class BuySubUseCase @Inject constructor(
    private val billingRepository: BillingRepository,
    private val playlistRepository: PlaylistRepository,
) {

    operator fun invoke(bySubData: BySubData): Flow<DataState<ByPackResponseData>> = run {
        // The return value of buySubs is not used; the caller sees the purchase state only through
        // getBuyFlow.
        billingRepository.buySubs(bySubData)
        billingRepository.getBuyFlow {
            reloadPlaylistAfterPurchase()
        }
    }

    private fun reloadPlaylistAfterPurchase() {
        playlistRepository.forcedLoadPlaylistWithOldCache()
    }
}

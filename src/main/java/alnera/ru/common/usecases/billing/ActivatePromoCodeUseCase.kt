/*
 * Activates a promo code with the current profile token and returns the state of the resulting
 * promo code list. The repository receives a callback that starts a forced playlist reload.
 */
package alnera.ru.common.usecases.billing

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.billing.PromoCodeData
import alnera.ru.common.models.playlist.RequestPlaylistData
import alnera.ru.common.repositories.AuthorizeRepository
import alnera.ru.common.repositories.BillingRepository
import alnera.ru.common.usecases.playlist.ForcedLoadPlaylistUseCase
import alnera.ru.common.utils.DataState

class ActivatePromoCodeUseCase @Inject constructor(
    private val billingRepository: BillingRepository,
    private val forcedLoadPlaylistUseCase: ForcedLoadPlaylistUseCase,
    private val authorizeRepository: AuthorizeRepository
) {
    operator fun invoke(
        promoCode: String,
        requestPlaylistData: RequestPlaylistData,
    ): Flow<DataState<List<PromoCodeData>>> = billingRepository.activatePromoCode(promoCode, authorizeRepository.gerProfileToken()) {
        launchPromoActivation(requestPlaylistData)
    }

    /**
     * Each call builds its own scope on Dispatchers.IO, so the reload runs apart from whoever
     * collects the returned flow. The launched Job is the function's value.
     */
    private fun launchPromoActivation(requestPlaylistData: RequestPlaylistData) = CoroutineScope(
        Dispatchers.IO
    ).launch {
        forcedLoadPlaylistUseCase.invoke(requestPlaylistData)
    }
}

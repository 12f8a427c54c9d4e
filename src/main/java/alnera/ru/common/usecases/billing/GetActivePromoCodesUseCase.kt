/*
 * Returns the flow of active promo codes for the current profile.
 */
package alnera.ru.common.usecases.billing

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.billing.PromoCodeData
import alnera.ru.common.repositories.AuthorizeRepository
import alnera.ru.common.repositories.BillingRepository
import alnera.ru.common.utils.DataState

class GetActivePromoCodesUseCase @Inject constructor(
    private val billingRepository: BillingRepository,
    private val authorizeRepository: AuthorizeRepository
) {

    /**
     * The token is read once, when invoke is called, not each time the flow is collected.
     */
    operator fun invoke(): Flow<DataState<List<PromoCodeData>>> =
        billingRepository.getActivePromoCodes(authorizeRepository.gerProfileToken())

}

package alnera.ru.common.usecases.billing

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.repositories.BillingRepository
import alnera.ru.common.utils.DataState
import alnera.ru.domain.models.config.PackData

/**
 * Turns the top pack id of a content into its pack (see emitPackFlow).
 */
class GetTopPackForContentUseCase @Inject constructor(
    private val billingRepository: BillingRepository,
) {
    fun getPackByIdUseCase(id: Long): Flow<DataState<PackData>> = billingRepository.getPackById(id)
}

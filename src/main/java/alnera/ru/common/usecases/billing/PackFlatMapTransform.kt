package alnera.ru.common.usecases.billing

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import alnera.ru.common.utils.DataState

/**
 * Maps one DataState onto the collector. Loading and Error pass through unchanged. For Data, the
 * item is converted to Long (e.g. Int 42 becomes 42L) and the pack is looked up by that id.
 */
suspend fun FlowCollector<Any?>.emitPackFlow(
    packIdFlow: DataState<*>,
    getTopPackForContentUseCase: GetTopPackForContentUseCase,
) = when (packIdFlow) {
    is DataState.Loading -> emitAll(flowOf(DataState.Loading))
    is DataState.Data -> emitAll(
        getTopPackForContentUseCase.getPackByIdUseCase((packIdFlow.item as Number).toLong())
    )
    is DataState.Error -> emitAll(flowOf(packIdFlow))
}

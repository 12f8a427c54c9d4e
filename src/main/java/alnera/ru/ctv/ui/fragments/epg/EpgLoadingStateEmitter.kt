/*
 * Pushes the loading state into the wrapped view model.
 */
package alnera.ru.ctv.ui.fragments.epg

class EpgLoadingStateEmitter(
    private val viewModel: EpgChannelsViewModel
) {
    suspend fun emitLoading() {
        viewModel.emitState(EpgChannelsState.Loading)
    }
}

package alnera.ru.ctv.ui.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AutoPauseCollector(
    private val autoPauseManager: AutoPauseManager
) {
    /**
     * Collection runs in the given scope and this returns once launched; cancelling the scope
     * stops it.
     */
    suspend fun invoke(scope: CoroutineScope) {
        autoPauseManager.autoPauseUseCase.getAutoPause()
            .onEach { autoPause ->
                // Each config that arrives is kept for restart() and arms the inactivity timer
                // with its timeout afresh.
                autoPauseManager.lastAutoPause = autoPause
                autoPauseManager.stop()
                autoPauseManager.start(autoPause)
            }
            .launchIn(scope)
    }
}

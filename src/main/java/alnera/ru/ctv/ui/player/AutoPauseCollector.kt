package alnera.ru.ctv.ui.player

import kotlinx.coroutines.CoroutineScope
import alnera.ru.domain.models.config.AutoPause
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
            .onEach { autoPause: AutoPause? ->
                // Room's flow gives null while the auto_pause table is empty (before the first
                // config is stored, and between clear and insert in AutoPauseDao.update).
                if (autoPause == null) return@onEach
                // Each config that arrives is kept for restart() and arms the inactivity timer
                // with its timeout afresh.
                autoPauseManager.lastAutoPause = autoPause
                autoPauseManager.stop()
                autoPauseManager.start(autoPause)
            }
            .launchIn(scope)
    }
}

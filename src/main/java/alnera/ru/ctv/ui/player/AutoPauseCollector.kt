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
            .onEach { isEnabled ->
                val playerState = autoPauseManager.playerState
                // State is read again on every emission, so nothing happens until the manager
                // holds player data.
                if (playerState !is AutoPauseManager.AutoPauseState.PlayerData) return@onEach

                // VitrinaPlayerManager resumes through pause(false); AutoPlayer resumes through
                // play().
                val resumePlayer = {
                    when (playerState.source) {
                        is AutoPlayer -> playerState.source.play()
                        is VitrinaPlayerManager -> playerState.source.pause(false)
                    }
                }
                // With no resume params, the setting change neither pauses nor resumes.
                val resumeParams = playerState.params ?: return@onEach
                if (isEnabled) {
                    if (autoPauseManager.shouldShowDialog(resumeParams)) {
                        autoPauseManager.pauseWithDialog(resumePlayer, resumeParams)
                    } else {
                        autoPauseManager.pauseWithoutDialog()
                    }
                } else {
                    autoPauseManager.resumePlayback(resumePlayer, resumeParams)
                }
            }
            .launchIn(scope)
    }
}

/*
 * Exposes the repository's auto-pause configuration Flow unchanged; because the function is
 * suspend, getting the Flow needs a coroutine.
 */
package alnera.ru.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.models.config.AutoPause
import alnera.ru.domain.repositories.AutoPauseRepository

class AutoPauseUseCase @Inject constructor(
    private val autoPauseRepository: AutoPauseRepository
) {

    suspend fun getAutoPause(): Flow<AutoPause> {
        return autoPauseRepository.getAutoPause()
    }
}

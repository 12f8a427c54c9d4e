/*
 * Forwards mute state queries and the mute reset to MuteRepository, adding no logic or caching.
 */
package alnera.ru.domain.usecases

import javax.inject.Inject
import alnera.ru.domain.repositories.MuteRepository

class MuteUseCase @Inject constructor(
    private val muteRepository: MuteRepository
) {

    fun isMuted(): Boolean {
        return muteRepository.isMuted()
    }

    fun resetMuteStatus() {
        muteRepository.resetMuteStatus()
    }

    fun isNeedSendMuteReceived(): Boolean {
        return muteRepository.isNeedSendMuteReceived()
    }
}

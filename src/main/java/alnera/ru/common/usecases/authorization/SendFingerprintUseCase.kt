package alnera.ru.common.usecases.authorization

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import alnera.ru.common.models.RequestFingerprintData
import alnera.ru.common.repositories.AuthorizeRepository

/**
 * Sends the fingerprint on the caller's thread; MainViewModel calls it on an Rx io thread.
 */
class SendFingerprintUseCase @Inject constructor(
    private val authorizeRepository: AuthorizeRepository
) {
    fun invoke(data: RequestFingerprintData) = runBlocking {
        authorizeRepository.sendFingerprint(data)
    }
}

/*
 * Returns the token from the injected repository, with no further processing.
 */
package alnera.ru.di.usecase

import javax.inject.Inject
import alnera.ru.di.repository.XTokenRepository

class XTokenUseCase @Inject constructor(
    private val xTokenRepository: XTokenRepository
) {

    fun getXToken(): String {
        return xTokenRepository.getXToken()
    }
}

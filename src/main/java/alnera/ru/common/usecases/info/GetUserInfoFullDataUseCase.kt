package alnera.ru.common.usecases.info

import javax.inject.Inject
import alnera.ru.AuthorizeLocalSource

/**
 * Supplies what the user info screen adds to the server's answer: the stored profile id.
 */
class GetUserInfoFullDataUseCase @Inject constructor(
    private val authorizeLocalSource: AuthorizeLocalSource,
) {
    fun getProfileIdUseCase(): Long = authorizeLocalSource.getProfileId()
}

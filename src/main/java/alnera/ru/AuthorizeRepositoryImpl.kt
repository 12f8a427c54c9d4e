package alnera.ru

import javax.inject.Inject
import alnera.ru.common.models.RequestFingerprintData
import alnera.ru.common.repositories.AuthorizeRepository

/**
 * The stored profile comes from the local source; the fingerprint goes out through the remote one.
 */
class AuthorizeRepositoryImpl @Inject constructor(
    private val authorizeRemoteSource: AuthorizeRemoteSource,
    private val authorizeLocalSource: AuthorizeLocalSource
) : AuthorizeRepository {
    override fun gerProfileToken(): String? = authorizeLocalSource.gerProfileToken()

    override suspend fun sendFingerprint(data: RequestFingerprintData) = authorizeRemoteSource.sendFingerprint(data)
}

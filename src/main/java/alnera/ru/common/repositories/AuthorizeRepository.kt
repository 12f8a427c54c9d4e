package alnera.ru.common.repositories

import alnera.ru.common.models.RequestFingerprintData

/**
 * The signed-in profile and the device fingerprint.
 */
interface AuthorizeRepository {
    fun gerProfileToken(): String?

    suspend fun sendFingerprint(data: RequestFingerprintData)
}

package alnera.ru.api.request.authorization.device

import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Signs the device in; the answer carries the profile it is signed in to.
 */
interface DeviceAuthorizationService {
    @POST("/api/v1/device/authorize")
    suspend fun deviceAuthorize(@HeaderMap headers: Map<String, String>): Response<DeviceAuthorizeParser>
}

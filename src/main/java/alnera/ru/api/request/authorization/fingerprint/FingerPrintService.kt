package alnera.ru.api.request.authorization.fingerprint

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Posts the device fingerprint; the answer's guid is the Metric-Token of the next post.
 */
interface FingerPrintService {
    @POST("/api/v1/fingerprint")
    suspend fun sendFingerprint(@HeaderMap headers: Map<String, String>, @Body data: RequestBody): Response<FingerPrintParser>
}

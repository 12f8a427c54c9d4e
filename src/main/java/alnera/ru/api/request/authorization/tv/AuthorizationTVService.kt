package alnera.ru.api.request.authorization.tv

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Sends the PIN code shown on the TV; a rejected code answers with an error status and a message.
 */
interface AuthorizationTVService {
    @POST("/api/v1/device/pincode")
    suspend fun sendCode(@HeaderMap headers: Map<String, String>, @Body data: RequestBody): Response<ResponseBody>
}

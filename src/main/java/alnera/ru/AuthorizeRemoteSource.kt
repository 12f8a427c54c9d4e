/*
 * Performs the authorization network calls (user info, device login, fingerprint submission and TV
 * pin code) through injected services that return Retrofit responses. It stores what device login
 * and fingerprint submission return through AuthorizeLocalSource. Except for the fingerprint call,
 * every request starts from apiClientConfig.headersMap, with its x-token header value replaced by
 * the current one from XTokenUseCase. sendFingerprint sends only the stored fingerprint as a
 * Metric-Token header. Failures come back as return values instead of being thrown: a DataState
 * error, false, or just a log line.
 */
package alnera.ru

import android.util.Log
import javax.inject.Inject
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import alnera.ru.api.request.authorization.device.DeviceAuthorizationService
import alnera.ru.api.request.authorization.device.DeviceAuthorizeParser
import alnera.ru.api.request.authorization.fingerprint.FingerPrintService
import alnera.ru.api.request.authorization.tv.AuthorizationTVService
import alnera.ru.api.request.authorization.userInfo.UserInfoParser
import alnera.ru.api.request.authorization.userInfo.UserInfoService
import alnera.ru.common.models.RequestFingerprintData
import alnera.ru.common.utils.DataState
import alnera.ru.di.usecase.XTokenUseCase
import alnera.ru.mappers.toJsonObject
import org.json.JSONObject
import ru.alnera.ads.api.data.models.ApiClientConfig
import retrofit2.Response

class AuthorizeRemoteSource @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val deviceAuthorizationService: DeviceAuthorizationService,
    private val authorizeLocalSource: AuthorizeLocalSource,
    private val authorizationTVService: AuthorizationTVService,
    private val fingerPrintService: FingerPrintService,
    private val userInfoService: UserInfoService,
    private val xTokenUseCase: XTokenUseCase
) {
    /**
     * Copies the headers and overwrites the value of the x-token header, matched in any letter
     * case, keeping the key's original spelling; for example {"X-Token": old} becomes {"X-Token":
     * current}. If no such header exists, none is added.
     */
    private fun getHeadersWithCorrectXToken(headers: Map<String, String>): MutableMap<String, String> {
        val optHeaders: MutableMap<String, String> = headers.toMutableMap()
        val optKeyToken: String? = optHeaders.findWithKeyCaseInsensitive("x-token")

        optKeyToken?.let { key ->
            optHeaders[key] = xTokenUseCase.getXToken()
        }

        return optHeaders
    }

    suspend fun loadUserInfo(): DataState<UserInfoParser> {
        return try {
            val response: Response<UserInfoParser> =
                userInfoService.loadUserInfo(getHeadersWithCorrectXToken(apiClientConfig.headersMap))
            if (response.isSuccessful) {
                // A successful response without a body makes !! throw, and the catch below turns
                // that into NetworkError.
                DataState.Data(response.body()!!)
            } else {
                // Error bodies are read as JSON with a message field; if that parsing throws, the
                // result is NetworkError rather than RequestError.
                val message = JSONObject(response.errorBody()!!.string()).get("message").toString()
                DataState.Error.RequestError(message)
            }
        } catch (e: Exception) {
            // Falls back to empty text when the exception carries no message.
            DataState.Error.NetworkError(e.localizedMessage ?: "")
        }
    }

    suspend fun loginDevice(): Boolean {
        return try {
            val response: Response<DeviceAuthorizeParser> =
                deviceAuthorizationService.deviceAuthorize(getHeadersWithCorrectXToken(apiClientConfig.headersMap))

            // The response status is not checked; a missing body throws, and the method then
            // returns false with nothing stored.
            authorizeLocalSource.setProfileId(response.body()!!.profileId)
            authorizeLocalSource.setProfileEmail(response.body()!!.email)
            authorizeLocalSource.setProfileToken(response.body()!!.token)
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun sendFingerprint(data: RequestFingerprintData) {
        try {
            val requestBody = data.toJsonObject()
                .toString()
                .toRequestBody(contentType = "application/json; charset=utf-8".toMediaTypeOrNull())

            // Sends back the guid from an earlier call; before any guid is stored, the request
            // carries no headers at all.
            val fingerPrintToken = authorizeLocalSource.getFingerPrint()?.let { mapOf("Metric-Token" to it) } ?: emptyMap()

            val response = fingerPrintService.sendFingerprint(
                headers = fingerPrintToken,
                data = requestBody
            )
            // The new guid replaces the stored one, so the next call sends it.
            authorizeLocalSource.setFingerPrint(response.body()!!.guid)
        } catch (e: Exception) {
            // Failures are only logged; the caller cannot tell whether the send worked.
            Log.i("sendFingerprint", e.localizedMessage ?: "")
        }
    }

    /**
     * Returns null on success and an error otherwise, so callers test for null.
     */
    suspend fun sendPinCode(pinCode: String): DataState.Error? {
        return try {
            val response: Response<ResponseBody> = authorizationTVService.sendCode(
                headers = getHeadersWithCorrectXToken(apiClientConfig.headersMap),
                data = FormBody.Builder()
                    .add("pincode", pinCode)
                    .build()
            )
            if (!response.isSuccessful) {
                val message = JSONObject(response.errorBody()!!.string()).get("message").toString()
                DataState.Error.RequestError(message)
            } else {
                null
            }
        } catch (e: Exception) {
            DataState.Error.NetworkError(e.localizedMessage ?: "")
        }
    }
}

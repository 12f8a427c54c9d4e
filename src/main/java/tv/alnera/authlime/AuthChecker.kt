/*
 * Checks whether a stored expiry has passed and either requests fresh authorization over Retrofit
 * or hands an encrypted JSON payload to a callback. Callers get an instance from ga, which runs
 * storage setup once, then call gp; gp raises iW and enters gpg. requestAuthorization re-enters
 * gpg after every response until gpg reaches notifyResult, which invokes the callback and lowers
 * iW. The gpg method and the Retrofit callbacks share retryCount, which decides whether another
 * request is sent.
 */
package tv.alnera.authlime

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.alnera.authlime.api.AuthApi
import tv.alnera.authlime.api.AuthResponse
import tv.alnera.authlime.api.RC
import tv.alnera.authlime.u.P
import tv.alnera.authlime.u.T
import tv.alnera.authlime.u.TT

class AuthChecker private constructor(
    private val application: Application,
    private val params: Map<String, String>,
    private val deviceKey: String
) {
    // Флаг загрузки
    val iW: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Счётчик ошибок запроса
    private var retryCount = 0

    fun gpg(onTokenReady: (String, Boolean) -> Unit) {
        try {
            val timeStore = TT(application)
            if (TT.gCT() > timeStore.gTT()) {
                // Срок TTT истёк, нужен новый запрос
                val api = RC.rc(deviceKey)
                // At a retryCount of 0 the request goes out at once. After one failure it is
                // repeated 1000 ms later on the main thread. After a second failure (count 2) the
                // callback gets an empty payload with false.
                when (retryCount) {
                    0 -> requestAuthorization(api, onTokenReady)
                    1 -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            requestAuthorization(api, onTokenReady)
                        }, 1000)
                    }

                    else -> notifyResult(onTokenReady, false)
                }
            } else {
                // Возврат в пределах TTT
                val payload = buildEncryptedPayload()
                notifyResult(onTokenReady, true, payload ?: "")
            }
        } catch (e: Exception) {
            // Any exception ends the check with an empty payload and true, including the
            // NullPointerException from buildEncryptedPayload.
            notifyResult(onTokenReady, true)
        }
    }

    /**
     * Returns null when P.e yields nothing, and throws when T(application).gT() is null.
     */
    private fun buildEncryptedPayload(): String? {
        val signature = T(application).gT() ?: throw NullPointerException("S is null")
        val pk = P.e(application)
        return pk?.let {
            val currentTime = TT.gCT()
            val serviceTime = currentTime - TT(application).gDT()
            val deviceId = RC.d(params)
            // JSONObject parses this single-quoted text leniently and re-serializes it with double
            // quotes. A quote inside deviceId or signature makes the parse throw.
            val payload = buildString {
                append("{")
                append("'request_time':${serviceTime},")
                append("'device_id':'${deviceId}',")
                append("'signature':'${signature}'}")
            }
            EncryptionKt.encrypt(JSONObject(payload).toString(), it)
        }
    }

    private fun requestAuthorization(
        api: AuthApi,
        onTokenReady: (String, Boolean) -> Unit
    ) {
        RC.cea(
            api.fetchAuth(params), object : Callback<AuthResponse> {
                override fun onResponse(
                    call: Call<AuthResponse>,
                    response: Response<AuthResponse>
                ) {
                    if (response.isSuccessful) {
                        // A missing body stores -1, and a missing Date header is converted from
                        // "0".
                        val ttt = response.body()?.v ?: -1L
                        val serverTime = response.headers()["Date"] ?: "0"
                        val convertedServerTime = TT.dsd(serverTime)
                        // Сохранение возвращаемых значений
                        TT(application).sTT(ttt, convertedServerTime)
                        // Resetting here means that, if gpg sends another request, it starts a
                        // fresh retry sequence.
                        retryCount = 0
                        // Сохранение PUB_KEY
                        P.se(application, response.body()?.pk)
                        gpg(onTokenReady)
                    } else {
                        retryCount++
                        gpg(onTokenReady)
                    }
                }

                override fun onFailure(
                    call: Call<AuthResponse>,
                    t: Throwable
                ) {
                    retryCount++
                    gpg(onTokenReady)
                }
            }
        )
    }

    fun gp(onTokenReady: (String, Boolean) -> Unit) {
        // While a check runs, a second caller sends no request. It waits on an IO coroutine for iW
        // to turn false, then gets a directly built payload with true, or an empty string if
        // building throws.
        if (iW.value) {
            // Ожидание завершения текущей проверки
            CoroutineScope(Dispatchers.IO).launch {
                iW.filter { !it }.take(1).collect {
                    onTokenReady(try { buildEncryptedPayload() ?: "" } catch (e: Exception) { "" }, true)
                }
            }
            return
        }
        retryCount = 0
        iW.value = true
        gpg(onTokenReady)
    }

    private fun notifyResult(
        onTokenReady: (String, Boolean) -> Unit,
        useCache: Boolean,
        payload: String = ""
    ) {
        // The callback runs before iW is cleared, so waiters in gp resume only after it returns.
        onTokenReady(payload, useCache)
        iW.value = false
    }

    companion object {

        /**
         * Makes initStorage run once, however many instances ga creates.
         */
        private var initialized: Boolean = false

        private fun initStorage(context: Context) {
            P.ce(context)
            TT.ct(context)
        }

        private fun stringToPublicKey(pem: String): PublicKey {
            // Removing the markers before the dashes turns "-----BEGIN PUBLIC
            // KEY-----\nMIIB...\n-----END PUBLIC KEY-----" into "MIIB...", the Base64 of the X.509
            // key bytes.
            val keyBytes = Base64.decode(
                pem.replace("BEGIN PUBLIC KEY", "")
                    .replace("-", "")
                    .replace("END PUBLIC KEY", "")
                    .replace("\n", "")
                    .encodeToByteArray(),
                Base64.DEFAULT
            )
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
        }

        internal fun en(data: String, rawKey: String): String {
            // PKCS#1 v1.5 padding limits input to the key size minus 11 bytes, e.g. 245 bytes for
            // a 2048-bit key. Longer data makes doFinal throw.
            val cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, stringToPublicKey(rawKey))
            return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
        }

        fun ga(
            application: Application,
            params: Map<String, String>,
            deviceKey: String
        ): AuthChecker {
            if (!initialized) {
                initStorage(application)
                initialized = true
            }
            return AuthChecker(
                application, params, deviceKey
            )
        }
    }
}

/*
 * Builds Retrofit instances for three base URLs on top of an OkHttpClient that is cached in a
 * companion-level map keyed by timeout, so every ApiClient created with the same timeout reuses
 * one client. The first instance for a timeout builds the client with the platform's default trust
 * manager and, when its constructor succeeds, a TLSSocketFactory. Its call timeout grows with an
 * address count read from PresetsRepository. A background DNS lookup of the main domain may store
 * a new address count, which only clients built later will use. Companion helpers build header
 * maps and an encoded user agent.
 */
package alnera.ru.data.client

import android.content.Context
import android.net.Uri
import android.webkit.WebSettings

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.utils.Utils

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient(
    timeout: Long = TIMEOUT,
    private val presetsRepository: PresetsRepository,
    private val mainDomain: String,
) {
    companion object {
        /**
         * Default for connect, write and read timeouts, in seconds.
         */
        private const val TIMEOUT = 15L
        private const val CALL_TIMEOUT = 30L
        /**
         * Lives for the whole process and is shared by all instances; the key is the timeout as
         * text.
         */
        private val okHttpClientsMap = hashMapOf<String, OkHttpClient>()
        const val EMERGENCY_URL = "https://emergency.example/api/v4/"
        // The app.domain setting points it at the backend stand-in in runs and tests.
        private val INFO_URL = System.getProperty("app.domain")?.let { "https://$it" } ?: "https://info.example"

        @JvmStatic
        fun getHeaderMap(xLHDAgent: String, userAgent: String): Map<String, String> {
            val headers: MutableMap<String, String> = linkedMapOf()
            headers["User-Agent"] = userAgent
            headers["X-LHD-Agent"] = xLHDAgent
            return headers
        }

        @JvmStatic
        fun getDefaultUserAgent(context: Context): String {
            return if (Utils.isWebViewAvailable(context)) {
                try {
                    Uri.encode(WebSettings.getDefaultUserAgent(context))
                } catch (ex: Exception) {
                    Uri.encode(System.getProperty("http.agent") ?: "")
                }
            } else {
                Uri.encode(System.getProperty("http.agent") ?: "")
            }
        }

        /**
         * Carries only User-Agent plus Accept-Encoding "*", without the X-LHD-Agent header.
         */
        fun getRfcOnlyHeaderMap(userAgent: String): Map<String, String> {
            val headers: MutableMap<String, String> = linkedMapOf()
            headers["User-Agent"] = userAgent
            headers["Accept-Encoding"] = "*"
            return headers
        }
    }

    private lateinit var okHttpClient: OkHttpClient

    init {
        // Clients are shared between instances with the same timeout
        val uniqueSocketFactoryName = "$timeout"
        val cachedClient = okHttpClientsMap[uniqueSocketFactoryName]

        cachedClient?.let {
            okHttpClient = it
        } ?: run {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers

            // Any of the three caught exceptions leaves this null, so the builder keeps OkHttp's
            // default SSL socket factory. Other exceptions propagate out of the constructor.
            val sslSocketFactory: TLSSocketFactory? = try {
                TLSSocketFactory()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            } catch (e: KeyManagementException) {
                e.printStackTrace()
                null
            } catch (e: NullPointerException) {
                e.printStackTrace()
                null
            }

            val adressesCount = presetsRepository.getInetAddressesCount()
            // The address count is read only here, when the client is built. With timeout 15 and a
            // count of 4, the call timeout is 15*4*3+10 = 190 seconds.
            val builder = OkHttpClient.Builder().retryOnConnectionFailure(true)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .callTimeout(timeout * adressesCount * 3 + 10, TimeUnit.SECONDS)
    
            if (sslSocketFactory != null) {
                // The custom socket factory is paired with the trust manager from the factory
                // initialised with a null KeyStore, which selects the system default trust store.
                builder.sslSocketFactory(
                    sslSocketFactory,
                    trustManagers[0] as X509TrustManager
                )
            }
            okHttpClient = builder.build()
            okHttpClientsMap[uniqueSocketFactoryName] = okHttpClient
        }

        // After the block above, the map holds at least one entry. The lookup therefore runs only
        // while exactly one timeout has a cached client; once a second timeout is cached, new
        // instances skip it.
        if (okHttpClientsMap.size < 2) {
            lookup(mainDomain)
        }
    }

    // Saves the number of resolved addresses, which scales the call timeout
    private fun lookup(mainDomain: String) {
        // The coroutine scope is not tied to any lifecycle, so the lookup outlives this instance.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val lookup = okHttpClient.dns.lookup(mainDomain)
                // Counts below 4 are not saved, so whatever count was stored before stays in
                // effect. Lookup failures are only printed.
                if (lookup.size >= 4) {
                    presetsRepository.saveInetAddressesCount(lookup.size)
                }
            } catch (ex: Exception) {
                 ex.printStackTrace()
            }
        }
    }

    /**
     * Each call creates a new Retrofit but shares the cached client. KotlinJsonAdapterFactory is
     * added last, so any adapters registered earlier on Moshi take precedence over reflection.
     */
    fun getRetrofit(baseUrl: BaseUrl = BaseUrl.PL): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(
                when (baseUrl) {
                    BaseUrl.PL -> "https://${mainDomain}/api/v4/"
                    BaseUrl.INFO -> INFO_URL
                    BaseUrl.EMERGENCY -> EMERGENCY_URL
                }
            ).build()
    }

    enum class BaseUrl {
        PL,
        INFO,
        EMERGENCY
    }
}

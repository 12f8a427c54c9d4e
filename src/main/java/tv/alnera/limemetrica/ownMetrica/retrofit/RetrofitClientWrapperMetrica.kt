/*
 * Builds and caches one Retrofit client for the metrics backend and hands out OwnMetricaService
 * proxies made from it. The first read of the private client getter builds Retrofit with Gson
 * conversion and an OkHttp client that has 15-second timeouts and a custom TLS socket factory when
 * one can be constructed. Every later read reuses that same Retrofit instance.
 */
package tv.alnera.limemetrica.ownMetrica.retrofit

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.alnera.limemetrica.ownMetrica.requests.OwnMetricaService
import valvovia.network.TlsSocketFactory as TLSSocketFactory

object RetrofitClientWrapperMetrica {

    // The app.domain setting points it at the backend stand-in in runs and tests on this machine.
    private val BASE_URL = System.getProperty("app.domain")?.let { "https://$it" } ?: "https://metrica.example"
    /**
     * Stays null until the client getter first runs, and is never reset after that.
     */
    private var retrofit: Retrofit? = null

    private val client: Retrofit
        get() {
            // Only the first read builds Retrofit and calls getOkHttpClient; later reads return
            // the cached instance.
            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build()
            }
            return retrofit!!
        }

    private fun getOkHttpClient(): OkHttpClient {
        // Platform default trust manager, so server certificates are still verified
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        var sslSocketFactory: TLSSocketFactory? = null
        // If construction throws any of these three exceptions, the stack trace is printed and the
        // factory stays null, so the client keeps OkHttp's default TLS setup instead of failing.
        try {
            sslSocketFactory = TLSSocketFactory()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)

        if (sslSocketFactory != null) {
            // OkHttp takes the trust manager together with the socket factory; the first one from
            // the default factory is cast to X509TrustManager for this.
            builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
        }

        return builder.build()
    }

    /**
     * Each read calls create again, so callers get a new service proxy backed by the one cached
     * Retrofit.
     */
    val retrofitService: OwnMetricaService
        get() = client.create(OwnMetricaService::class.java)
}

package alnera.ru.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import alnera.ru.data.client.TLSSocketFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import ru.alnera.ads.api.data.models.ApiClientConfig

/**
 * The app's HTTP client on [mainDomain]: one OkHttpClient with the config's timeouts (seconds), and the
 * Retrofit instances that the services are made from. The headers travel with each call (@HeaderMap).
 */
class ApiClient(
    apiClientConfig: ApiClientConfig,
    private val mainDomain: String,
) {
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .retryOnConnectionFailure(true)
        .connectTimeout(apiClientConfig.timeout, TimeUnit.SECONDS)
        .writeTimeout(apiClientConfig.timeout, TimeUnit.SECONDS)
        .readTimeout(apiClientConfig.timeout, TimeUnit.SECONDS)
        .callTimeout(apiClientConfig.callTimeout, TimeUnit.SECONDS)
        .apply {
            // As the other clients of the app: TLS through TLSSocketFactory with the platform's trusted certificates.
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            try {
                sslSocketFactory(TLSSocketFactory(), trustManagerFactory.trustManagers[0] as X509TrustManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.build()

    /** The playlist API (api/v4: EPG, user info, PIN code). */
    val retrofit: Retrofit = build("https://$mainDomain/api/v4/")

    /** The services whose paths start at the server's root (device sign-in). */
    val vodRetrofit: Retrofit = build("https://$mainDomain/")

    /** The fingerprint service, also from the server's root. */
    val fingerRetrofit: Retrofit = build("https://$mainDomain/")

    private fun build(baseUrl: String): Retrofit = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()))
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()
}

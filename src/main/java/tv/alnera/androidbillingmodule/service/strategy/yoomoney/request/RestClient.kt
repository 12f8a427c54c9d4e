/*
 * Builds the Retrofit instance and the request headers for PaymentApi calls. getRetrofit wires the
 * OkHttp, Gson and RxJava2 adapters onto the given domain, and getHeaderMap assembles the headers
 * that each call passes in.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request

import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object RestClient {
    fun getRetrofit(mainDomain: String): Retrofit {
        // Log lines are discarded
        val logger = HttpLoggingInterceptor { }

        // At BODY level the full requests and responses are still formatted, but the empty logger
        // drops them.
        logger.setLevel(HttpLoggingInterceptor.Level.BODY)

        // A new client is built on every call. The trailing slash lets relative paths such as
        // api/v4/payment resolve under the domain.
        return Retrofit.Builder()
            .baseUrl("https://$mainDomain/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(logger)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun getHeaderMap(
        userAgent: String,
        xLhdAgent: String,
        token: String?
    ): MutableMap<String, String> =
        mutableMapOf<String, String>().apply {
            put("User-Agent", userAgent)
            put("X-LHD-Agent", xLhdAgent)

            // X-Token is added only when a token is given, so calls with a null token send three
            // headers.
            token?.let {
                put("X-Token", it)
            }

            // FORCE_NETWORK tells caches not to serve stored responses.
            put("Cache-Control", CacheControl.FORCE_NETWORK.toString())
        }
}

/*
 * Builds a Retrofit instance for a base URL on a new OkHttp client that logs through LogD and
 * waits at most fifteen seconds to connect or read.
 */
package tv.alnera.adsmodule.netwoking.retrofit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import alnera.ru.domain.utils.LogD

class RetrofitClient {

    fun getRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder().apply {
                    addInterceptor(HttpLoggingInterceptor { LogD.d("ctvOkHttpAdsModule", it) }
                            .apply {
                                // BASIC logs only the request and response lines, so headers and
                                // bodies stay out of the log.
                                level = HttpLoggingInterceptor.Level.BASIC
                            })
                    connectTimeout(15, TimeUnit.SECONDS)
                    readTimeout(15, TimeUnit.SECONDS)
                }.build()
            )
            .build()
    }
}

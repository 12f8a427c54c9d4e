/*
 * Lazily builds one shared OkHttpClient with connection retry off, 15-second connect, read and
 * write timeouts, and a 30-second limit for the whole call.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.netwoking.okhttp

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class VitrinaOkHttpClient {

    companion object {

        private var okHttpClient: OkHttpClient? = null

        /**
         * Synchronizing on the companion means concurrent first calls create only one client.
         */
        @Synchronized
        fun get(): OkHttpClient {
            if (okHttpClient == null) {
                okHttpClient = OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .callTimeout(30, TimeUnit.SECONDS)
                    .build()
            }
            return okHttpClient!!
        }

    }
}

/*
 * Declares a Retrofit POST to the channel endpoint that sends headers, id, timezone, region,
 * install timestamp and drm as query data with a form body, yielding a ChannelRequestData call.
 */
package alnera.ru.data.remote

import alnera.ru.domain.models.ChannelRequestData
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ChannelService {
    @POST("channel")
    fun load(
        @HeaderMap headers: Map<String, String>,
        @Query("id") id: String,
        @Query("tz") tz: String,
        @Query("region") region: String,
        @Query("installts") installTs: Long,
        @Query("drm") drm: Long = 1,
        @Body postData: FormBody
    ): Call<ChannelRequestData>

}

/*
 * Retrofit endpoint that fetches ads for a channel as a raw ResponseBody and leaves parsing to the
 * caller.
 */
package tv.alnera.adsmodule.netwoking

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface EventsService {
    /**
     * Retrofit leaves out a null hash, and headers default to an empty map.
     */
    @GET("api/v4/get-ads")
    fun loadAds(
        @Query("id") channelId: Int,
        @Query("tz") timeZone: Int,
        @Query("hash") epgHash: String?,
        @HeaderMap headers: Map<String, String> = LinkedHashMap()
    ): Call<ResponseBody>
}

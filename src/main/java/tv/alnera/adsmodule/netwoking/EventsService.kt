package tv.alnera.adsmodule.netwoking

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface EventsService {
    /**
     * Retrofit omits a null hash query; the default header map adds none.
     */
    @GET("api/v4/get-ads")
    fun loadAds(
        @Query("id") id: Int,
        @Query("tz") tz: Int,
        @Query("hash") hash: String?,
        @HeaderMap headers: Map<String, String> = LinkedHashMap()
    ): Call<ResponseBody>
}

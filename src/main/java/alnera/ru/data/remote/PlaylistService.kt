/*
 * Declares a Retrofit POST to the playlist endpoint that sends a raw body plus query parameters
 * for timezone, region, EPG limits, install timestamp and language, returning a call for
 * PlaylistData.
 */
package alnera.ru.data.remote

import alnera.ru.domain.models.playlist.PlaylistData
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface PlaylistService {
    /**
     * Callers must pass tz, region, epgLimit, installTs and lang; the other parameters take their
     * Kotlin defaults when omitted.
     */
    @POST("playlist")
    fun load(
        @HeaderMap headers: Map<String, String>,
        @Body postData: RequestBody,
        @Query("tz") tz: String,
        @Query("region") region: String,
        @Query("limit") limit: String = "0",
        @Query("epg") epg: Long = 0,
        @Query("epgcnt") epgCnt: Long = 0,
        @Query("epg_limit") epgLimit: Long,
        @Query("installts") installTs: Long,
        @Query("needCategories") needCategories: Long = 1,
        @Query("drm") drm: Long = 1,
        @Query("lang") lang: String
    ): Call<PlaylistData>

}

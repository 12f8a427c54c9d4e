/*
 * Declares a Retrofit GET to the emergency playlist endpoint, keyed by app id and timezone, with
 * needCategories set to 1 unless the caller overrides it.
 */
package alnera.ru.data.remote.emergency

import alnera.ru.domain.models.playlist.PlaylistData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface EmergencyPlaylistService {
    @GET("playlist")
    fun load(
        @HeaderMap headers: Map<String, String>,
        @Query("app_id") appId: String,
        @Query("needCategories") needCategories: Long = 1,
        @Query("tz") tz: String
    ): Call<PlaylistData>
}

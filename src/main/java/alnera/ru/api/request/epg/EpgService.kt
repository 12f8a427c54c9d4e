package alnera.ru.api.request.epg

import alnera.ru.api.models.EpgResponseParser
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface EpgService {
    /** The channel's programmes from epgFrom (seconds) for epgLimit hours, in the channel's tz. */
    @GET("epg")
    suspend fun loadEpg(
        @HeaderMap headers: Map<String, String>,
        @Query("id") channelId: Long,
        @Query("tz") tz: Int,
        @Query("epg_from") epgFrom: Long,
        @Query("epg_limit") epgLimit: Int,
        @Query("offset") offset: Int,
        @Query("lang") lang: String
    ): Response<EpgResponseParser>
}

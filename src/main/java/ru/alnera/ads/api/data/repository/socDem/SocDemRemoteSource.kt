/*
 * Fetches soc-dem values for a channel over HTTP and stores them. load builds the URL from the
 * vitrina soc-dem data and sends it synchronously with a bearer token. It then parses the body
 * with the generated Moshi adapter and writes the soc_dem row and its key/value rows in one
 * transaction. A null at any step ends the call without writing, and exceptions are caught and
 * logged.
 */
package ru.alnera.ads.api.data.repository.socDem

import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import ru.alnera.ads.api.data.ApiClient
import ru.alnera.ads.api.data.database.AdsDatabase
import ru.alnera.ads.api.data.models.mappers.toSocDemEntity
import ru.alnera.ads.api.data.models.mappers.toSocioDemographicsEntityList
import ru.alnera.ads.api.data.models.parsers.socDem.SocDemBodyParser
import ru.alnera.ads.api.data.models.parsers.socDem.SocDemBodyParserJsonAdapter
import ru.alnera.ads.api.data.models.parsers.vitrina.DataForSocDemParser
import ru.alnera.ads.utils.AdsLogger

/**
 * Asks the soc-dem service named by the vitrina answer for the viewer's soc-dem values and stores
 * the answer for the channel. expiry_date is read in seconds; without it the answer keeps a day.
 */
class SocDemRemoteSource(private val adsDataBase: AdsDatabase) {

    private val adapter = SocDemBodyParserJsonAdapter(Moshi.Builder().build())

    /**
     * execute() blocks the calling thread for the network call, so this must not run on Android's
     * main thread.
     */
    fun load(channelId: Int, userId: Int, data: DataForSocDemParser) {
        // A socApiUrl that OkHttp can't parse gives null here, and load returns before any
        // request.
        val url = data.socApiUrl.toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("version_id", data.socVersionId.toString())
            ?.addQueryParameter("product", data.product)
            ?.addQueryParameter("user_id", userId.toString())
            ?.build() ?: return
        try {
            val request = Request.Builder().url(url).header("Authorization", "Bearer ${data.bearerToken}").build()
            // use closes the response. A non-successful status or an absent body gives null and
            // ends load.
            val body = ApiClient().okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            } ?: return
            val parser: SocDemBodyParser = adapter.fromJson(body) ?: return
            // Example: an expiry_date of 3600 becomes 3,600,000 ms. An absent or non-numeric value
            // gives the current time plus 86,400,000 ms.
            val expiry = (parser.expiryDate as? Number)?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) }
                ?: (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
            // Both replaces share one transaction, so a failure in the second rolls back the
            // first.
            adsDataBase.runInTransaction {
                adsDataBase.socDemDao().replace(parser.toSocDemEntity(channelId, expiry))
                adsDataBase.socioDemographicsDao().replace(parser.toSocioDemographicsEntityList(channelId, data), channelId)
            }
        } catch (e: Exception) {
            AdsLogger.e("ads_soc_dem_repository", "soc-dem request failed: ${e.message}")
        }
    }
}

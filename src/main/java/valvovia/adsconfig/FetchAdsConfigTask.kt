/*
 * Fetches the ads configuration from the remote service and stores the parsed body through
 * insertToDB, logging network and parse failures instead of throwing them.
 */
package valvovia.adsconfig

import com.squareup.moshi.JsonDataException
import ru.alnera.ads.api.data.AdsService
import ru.alnera.ads.api.data.ApiClient
import ru.alnera.ads.api.data.repository.ads.AdsRemoteSource
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning

internal suspend fun AdsRemoteSource.fetchAdsConfig() {
    try {
        val service = ApiClient().getRetrofit(mainDomain).create(AdsService::class.java)

        // The fourth argument is 1 only when AdsTuning.isMuteVitrina() is true and vitrinaEnabled
        // is set, otherwise 0.
        val response = service.loadAds(
            headers,
            userTimeZone,
            userRegion,
            if (AdsTuning.isMuteVitrina() && vitrinaEnabled) 1 else 0,
            installTs
        )!!

        if (response.isSuccessful) {
            // A null response or body throws here, and the generic Exception handler logs it.
            val parser = response.body()!!
            AdsLogger.e("ads_remote_source", "Конфигурация получена")
            insertToDB(parser)
        } else {
            AdsLogger.e("ads_remote_source", "Сетевая ошибка для конфигурации ${response.message()}")
        }
    } catch (e: JsonDataException) {
        // Moshi data errors are caught before the general handler, so they get their own log line.
        AdsLogger.e("ads_remote_source", "Ошибка парсинга для config: ${e.message}")
    } catch (e: Exception) {
        AdsLogger.e("ads_remote_source", "Неизвестная ошибка парсинга для config ${e.message}")
    } finally {
        // Runs in finally, so loadingNow clears after success, HTTP error and every caught
        // exception alike.
        loadingNow = false
    }
}

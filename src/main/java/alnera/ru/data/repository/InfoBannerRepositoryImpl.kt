/*
 * Fetches an info banner over Retrofit and remembers, in a private SharedPreferences file, the id
 * of the last banner the user viewed. loadBanner wraps the request in a Single that emits
 * Data.Info on success and Data.Empty on any error, so callers never receive an error signal. Each
 * request is logged before it is sent and again on success or failure, under the shared
 * API_REQUESTS tag.
 */
package alnera.ru.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.data.client.ApiClient
import alnera.ru.data.remote.InfoBannerService
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.InfoBanner
import alnera.ru.domain.repositories.InfoBannerRepository
import alnera.ru.domain.utils.LogD

class InfoBannerRepositoryImpl(
    private val xLHDAgent: String,
    private val rfcUserAgent: String,
    private val presetsRepository: PresetsRepository,
    private val languageUseCase: LanguageUseCase,
    private val mainDomain: String,
    conditionsData: ConditionsData,
    infoBannerSharedPrefs: InfoBannerSharedPrefs,
) : BaseRepository(presetsRepository, conditionsData), InfoBannerRepository {

    private val sharedPreferences = infoBannerSharedPrefs.sharedPreferences

    /**
     * Uses commit, which writes synchronously, so the id is stored before the method returns; the
     * lint warning that suggests apply is suppressed for this reason.
     */
    @SuppressLint("ApplySharedPref")
    override fun bannerHasBeenViewed(bannerId: Int) {
        sharedPreferences.edit().putInt(InfoBannerSharedPrefs.LAST_BANNER_ID, bannerId).commit()
    }

    /**
     * Returns 0 when no banner has been marked as viewed yet.
     */
    override fun getLastBannerId(): Int {
        return sharedPreferences.getInt(InfoBannerSharedPrefs.LAST_BANNER_ID, 0)
    }

    override fun loadBanner(bannerId: Int): Single<Data<InfoBanner>> {
        // A new ApiClient and service are built on every call rather than reused.
        return ApiClient(presetsRepository = presetsRepository, mainDomain = mainDomain)
            .getRetrofit()
            .create(InfoBannerService::class.java)
            .also {
                LogD.d(
                    TAG,
                    "$START_MESSAGE${bannerId}$WITH_PARAM_LABEL$WAIT_END_MESSAGE"
                )
            }
            .load(
                ApiClient.getHeaderMap(xLHDAgent, rfcUserAgent),
                bannerId,
                languageUseCase.getLanguage().isoName,
            )
            .map<Data<InfoBanner>> {
                LogD.d(
                    TAG,
                    "$START_MESSAGE${bannerId}$WITH_PARAM_LABEL$SUCCESS_END_MESSAGE"
                )
                // The explicit Data<InfoBanner> type on map lets onErrorReturn emit Data.Empty
                // into the same Single.
                Data.Info(it.infoBanner)
            }
            .onErrorReturn {
                LogD.d(
                    TAG,
                    "$START_MESSAGE${bannerId}$WITH_PARAM_LABEL$ERROR_END_MESSAGE"
                )
                Data.Empty
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Owns the private preferences file; LAST_BANNER_ID is public so the repository reads and
     * writes the same key.
     */
    class InfoBannerSharedPrefs(context: Context) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)

        companion object {
            private const val SHARED_PREF_KEY = "info_banner_prefs"
            const val LAST_BANNER_ID = "last_banner_id"
        }
    }

    companion object {
        const val TAG = "API_REQUESTS"
        const val START_MESSAGE = "Запрос на v4/banner?except="
        const val WITH_PARAM_LABEL = " ["
        const val SUCCESS_END_MESSAGE = "ПОЛУЧЕН]"
        const val WAIT_END_MESSAGE = "ОТПРАВЛЕН]"
        const val ERROR_END_MESSAGE = "ОШИБКА]"
    }
}

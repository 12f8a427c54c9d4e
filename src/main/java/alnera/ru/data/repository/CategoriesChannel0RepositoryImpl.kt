/*
 * Loads the category list over a fresh Retrofit client and wraps the result for callers. The
 * Single built in loadCategories maps a response to Data.Info and any error to Data.Empty, and
 * runs the request on the IO scheduler, so subscribers never handle network errors themselves.
 */
package alnera.ru.data.repository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import alnera.ru.data.client.ApiClient
import alnera.ru.data.remote.CategoriesChannel0Service
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.repositories.CategoriesChannel0Repository
import alnera.ru.domain.utils.LogD

class CategoriesChannel0RepositoryImpl(
    private val xLHDAgent: String,
    private val rfcUserAgent: String,
    private val presetsRepository: PresetsRepository,
    private val mainDomain: String,
    conditionsData: ConditionsData
): CategoriesChannel0Repository, BaseRepository(
    presetsRepository = presetsRepository,
    conditionsData = conditionsData
) {

    /**
     * A new ApiClient is built on each call, so the current presets and the main domain apply to
     * every request.
     */
    override fun loadCategories(): Single<Data<List<CategoriesData>>> {
        return ApiClient(presetsRepository = presetsRepository, mainDomain = mainDomain)
            .getRetrofit()
            .create(CategoriesChannel0Service::class.java)
            .also { LogD.d("API_REQUESTS", "Запрос на v4/categories [ОТПРАВЛЕН]") }
            .load(ApiClient.getHeaderMap(xLHDAgent, rfcUserAgent))
            .map<Data<List<CategoriesData>>> {
                LogD.d("API_REQUESTS", "Запрос на v4/categories [ПОЛУЧЕН]")
                Data.Info(it)
            }
            .onErrorReturn {
                LogD.d("API_REQUESTS", "Запрос на v4/categories [ОШИБКА]")
                Data.Empty
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }
}

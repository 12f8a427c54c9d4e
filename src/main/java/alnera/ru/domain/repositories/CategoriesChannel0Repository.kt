package alnera.ru.domain.repositories

import io.reactivex.Single
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.playlist.CategoriesData

/**
 * The channel categories the backend serves.
 */
interface CategoriesChannel0Repository {
    fun loadCategories(): Single<Data<List<CategoriesData>>>
}

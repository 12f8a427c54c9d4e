package alnera.ru.data.repository.config

import io.reactivex.Flowable
import io.reactivex.Single
import alnera.ru.data.local.ConfigDao
import alnera.ru.data.local.DocsDao
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.DocsData

/**
 * The config and documents stored in the database. config is empty until a config is loaded.
 */
class ConfigLocalSource(
    private val configDao: ConfigDao,
    private val docsDao: DocsDao,
) {
    val config: Flowable<List<ConfigData>>
        get() = configDao.getConfigFlowableAsList()

    val docs: Single<DocsData>
        get() = docsDao.getDocs()
}

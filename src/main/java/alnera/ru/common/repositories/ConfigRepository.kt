package alnera.ru.common.repositories

import kotlinx.coroutines.flow.Flow
import alnera.ru.common.utils.DataState
import alnera.ru.domain.models.config.DocsData

/**
 * The config as the EPG layer reads it: share text, the privacy documents, and the difference between the
 * server's clock and the device's, in milliseconds.
 */
interface ConfigRepository {
    val shareText: Flow<DataState<String>>
    val privateDocuments: Flow<DataState<DocsData>>
    val timeDiff: Flow<Long>

    suspend fun loadConfig(firstCallback: suspend (Int) -> Unit, secondCallback: suspend (Int) -> Unit)
}

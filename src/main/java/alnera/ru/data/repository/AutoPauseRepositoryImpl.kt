/*
 * Serves the auto-pause setting by returning the DAO's flow unchanged, so collectors see each
 * stored value, which may be null.
 */
package alnera.ru.data.repository

import kotlinx.coroutines.flow.Flow
import alnera.ru.data.local.AutoPauseDao
import alnera.ru.domain.models.config.AutoPause
import alnera.ru.domain.repositories.AutoPauseRepository

class AutoPauseRepositoryImpl(val autoPauseDao: AutoPauseDao) : AutoPauseRepository {

    override suspend fun getAutoPause(): Flow<AutoPause?> {
        return autoPauseDao.getAutoPause()
    }
}

/*
 * Stores and streams watched VOD items, and clearTable empties the whole history.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.vod.ViewHistoryEntity

@Dao
interface VodViewHistoryDao {

    /**
     * A row whose id already exists is overwritten whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(viewHistoryEntities: List<ViewHistoryEntity>)

    @Query("SELECT * FROM viewHistory")
    fun getViewHistory(): Flow<List<ViewHistoryEntity>>

    /**
     * If several rows share this foreignId and serviceId, the Flow emits only the first row
     * returned.
     */
    @Query("SELECT * FROM viewHistory WHERE foreignId =:foreignId AND serviceId=:serviceId")
    fun getViewHistoryForCurrentContent(foreignId: Long, serviceId: Int): Flow<ViewHistoryEntity?>

    @Query("DELETE FROM viewHistory")
    suspend fun clearTable()
}

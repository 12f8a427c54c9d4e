/*
 * Reads and writes the epg_cache rows, one per channel, recording the time zone, region and load
 * time of its stored guide.
 */
package alnera.ru.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.epg.EpgCacheEntity

@Dao
interface EpgCacheDao {
    /**
     * Emits null when the channel has no row, and emits again whenever epg_cache changes.
     */
    @Query("SELECT * FROM epg_cache WHERE channel_id = :channelId")
    fun getCacheFlow(channelId: Long): Flow<EpgCacheEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(epgCache: EpgCacheEntity)

    /**
     * Changes only an existing row; a channel with no row stays without one.
     */
    @Query("UPDATE epg_cache SET loaded_date = :date WHERE channel_id = :channelId")
    suspend fun updateDate(channelId: Long, date: Date)

    @Query("DELETE FROM epg_cache WHERE channel_id = :channelId")
    suspend fun clear(channelId: Long)

    @Query("DELETE FROM epg_cache")
    suspend fun clearAll()
}

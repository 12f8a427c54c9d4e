/*
 * Reads and stores demo channel rows, one per channelId, and an insert replaces the row with the
 * same id.
 */
package alnera.ru.storage.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.playlist.DemoChannelEntity

@Dao
interface DemoChannelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: DemoChannelEntity)

    /**
     * Emits null while no row has this channelId.
     */
    @Query("SELECT * FROM demo_channel WHERE demo_channel.channelId = :channelId")
    fun getDemoChannel(channelId: Long): Flow<DemoChannelEntity?>

    /**
     * Returns null when the channel has no demo row, so a missing row can be told apart from a
     * stored time.
     */
    @Query("SELECT nextAccessTime FROM demo_channel WHERE demo_channel.channelId = :channelId")
    suspend fun getNextAccessTime(channelId: Long): Long?
}

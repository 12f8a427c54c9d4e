/*
 * Reads and writes the stored playlist in the channel table. The reads return Flows that Room
 * re-runs when the table changes, and the inserts overwrite rows with the same channelId.
 */
package alnera.ru.storage.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.playlist.ChannelEntity

@Dao
interface PlaylistDao {

    /**
     * All channels in `index` order; isFavorite is 1 where favourite_channel holds the channel.
     */
    @Query("SELECT c.channelId, c.channelName, c.isPublic, c.image, c.sort, c.dayArchive, c.packsId, c.category, c.isDemo, CASE WHEN f.favChannelId IS NOT NULL THEN 1 ELSE 0 END AS isFavorite, c.timeZone,c.stream, c.streamSound, c.streamArchive, c.`index`FROM channel c LEFT JOIN favourite_channel f ON c.channelId = f.favChannelId ORDER BY c.`index`")
    fun getChannels(): Flow<List<ChannelEntity>>

    /**
     * SELECT * returns the isFavorite value stored in the row, not the favourite_channel join that
     * getChannels uses.
     */
    @Query("SELECT * FROM channel WHERE channel.channelId = :channelId")
    fun getChannelById(channelId: Long): Flow<ChannelEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channels: List<ChannelEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOneChannel(channel: ChannelEntity)

    @Query("DELETE FROM channel")
    suspend fun clearTable()

    /**
     * Ids without a row are skipped, and rows come back in index order, not in list order.
     */
    @Query("SELECT * FROM channel WHERE channel.channelId IN (:channelIdList) ORDER BY `index`")
    fun getListChannelsById(channelIdList: List<Long>): Flow<List<ChannelEntity>>

    /**
     * SQLite LIKE ignores ASCII case, so "news" matches "World News". An empty text matches every
     * channel, and % or _ inside it act as wildcards.
     */
    @Query("SELECT * FROM channel WHERE channel.channelName LIKE '%' || :searchText || '%' ORDER BY `index`")
    fun searchChannelByName(searchText: String): Flow<List<ChannelEntity>>
}

/*
 * Manages the favourite_channel table, where each row points at a channel through favChannelId and
 * carries a position that orders the list. Reads join back to channel and return ordinary
 * ChannelEntity values marked as favourite. deleteFavouriteChannel combines a count, a position
 * lookup, the delete and a shift, so positions stay free of gaps.
 */
package alnera.ru.storage.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.playlist.ChannelEntity
import alnera.ru.storage.models.playlist.FavouriteChannelEntity

@Dao
interface FavouriteChannelDao {

    /**
     * REPLACE overwrites an existing favourite with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOneFavouriteChannel(favouriteChannel: FavouriteChannelEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavouriteChannels(favouriteChannels: List<FavouriteChannelEntity>)

    @Query("DELETE FROM favourite_channel")
    suspend fun deleteAllFavouriteChannels()

    @Query("DELETE FROM favourite_channel WHERE favourite_channel.favChannelId = :favChannelId ")
    suspend fun deleteOneFavouriteChannel(favChannelId: Long)

    /**
     * The constant 1 AS isFavorite marks every returned channel as favourite; favourites whose
     * channel row is missing are dropped by the join.
     */
    @Query("SELECT *, 1 AS isFavorite FROM favourite_channel JOIN channel WHERE channel.channelId = favourite_channel.favChannelId ORDER BY favourite_channel.position ASC")
    fun getFavouriteChannels(): Flow<List<ChannelEntity>>

    @Query("SELECT COUNT(*) FROM favourite_channel")
    suspend fun getCount(): Int

    @Query("SELECT position FROM favourite_channel WHERE favChannelId = :favChannelId")
    suspend fun getPosition(favChannelId: Long): Int

    /**
     * Closes the gap left by a delete: with positions 1,2,3,4 and position 2 removed, the rows at
     * 3 and 4 become 2 and 3.
     */
    @Query("UPDATE favourite_channel SET position = position - 1 WHERE position > :deletePosition")
    suspend fun updatePositionAfterDelete(deletePosition: Int)

    /**
     * One transaction keeps another write from changing the count or positions between these
     * steps.
     */
    @Transaction
    suspend fun deleteFavouriteChannel(favChannelId: Long) {
        val countBefore = getCount()
        val position = getPosition(favChannelId)
        deleteOneFavouriteChannel(favChannelId)
        // Shifting only when the count dropped skips the update when no row with that id was
        // deleted.
        if (getCount() < countBefore) updatePositionAfterDelete(position)
    }
}

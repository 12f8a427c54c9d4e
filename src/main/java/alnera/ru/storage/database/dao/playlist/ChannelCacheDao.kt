package alnera.ru.storage.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import alnera.ru.storage.models.playlist.ChannelCacheEntity

@Dao
interface ChannelCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ChannelCacheEntity)

    @Query("DELETE FROM channel_cache")
    suspend fun clearTable()

    /** The playlist's one cache mark, stored under index 0; null when none is stored. */
    @Query("SELECT * FROM channel_cache WHERE `index`= 0 ")
    fun getChannelsCaches(): ChannelCacheEntity?
}

package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.models.config.MidrollChannelsData

@Dao
interface MidrollChannelsDao {
    /**
     * A conflicting row is overwritten rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(channels: List<MidrollChannelsData>): Completable

    @Query("DELETE FROM midroll_channels")
    fun delete(): Completable

    @Query("SELECT COUNT (id) FROM midroll_channels WHERE id = :channelId")
    fun getChannelIdCount(channelId: String): Flowable<Long>

    @Query("SELECT COUNT (id) FROM midroll_channels WHERE id = :channelId")
    fun containsChannel(channelId: String): Flow<Long>

    /**
     * Clears all rows, then inserts only after the delete completes; an empty list leaves the
     * table empty.
     */
    fun replace(channels: List<MidrollChannelsData>): Completable {
        return delete()
            .andThen(insert(channels))
    }
}

/*
 * Declares Room operations on the midroll_channels table in Rx, Flow and blocking forms; replace
 * wraps the blocking, transactional replaceAll in a Completable, so Rx code can swap in the whole
 * list at once.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.models.config.MidrollChannelsData

@Dao
interface MidrollChannelsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(channels: List<MidrollChannelsData>): Completable

    @Query("DELETE FROM midroll_channels")
    fun delete(): Completable

    /**
     * Counts the rows whose id matches; a count above zero means the channel is listed, and the
     * stream emits again whenever the table changes.
     */
    @Query("SELECT COUNT (id) FROM midroll_channels WHERE id = :channelId")
    fun getChannelIdCount(channelId: String): Flowable<Long>

    @Query("SELECT COUNT (id) FROM midroll_channels WHERE id = :channelId")
    fun containsChannel(channelId: String): Flow<Long>

    @Query("DELETE FROM midroll_channels")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(channels: List<MidrollChannelsData>)

    /**
     * Keeps the delete and insert atomic, so no reader sees the table empty midway and a failed
     * insert restores the old rows.
     */
    @Transaction
    fun replaceAll(channels: List<MidrollChannelsData>) {
        deleteAll()
        insertAll(channels)
    }

    /**
     * Clears all rows and inserts the list in one transaction; an empty list leaves the table
     * empty.
     */
    fun replace(channels: List<MidrollChannelsData>): Completable {
        return Completable.fromAction { replaceAll(channels) }
    }
}

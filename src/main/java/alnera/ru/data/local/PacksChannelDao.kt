/*
 * Declares Room operations on the packs_channels table: Rx-returning insert and delete, blocking
 * deleteAll and insertAll, and an update that replaces the whole table through the transactional
 * replaceAll.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import alnera.ru.domain.models.config.PacksChannelData

@Dao
interface PacksChannelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(packsChannelData: List<PacksChannelData>): Completable

    @Query("DELETE FROM packs_channels")
    fun delete(): Completable

    @Query("DELETE FROM packs_channels")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(packsChannelData: List<PacksChannelData>)

    /**
     * Running both steps in one transaction means a failed insert rolls back the delete, so the
     * old rows survive.
     */
    @Transaction
    fun replaceAll(packsChannelData: List<PacksChannelData>) {
        deleteAll()
        insertAll(packsChannelData)
    }

    /**
     * Replaces the whole table in one transaction; an empty list empties it.
     */
    fun update(packsChannelData: List<PacksChannelData>): Completable {
        // fromAction defers the blocking work until subscription and runs it on the subscriber's
        // scheduler.
        return Completable.fromAction { replaceAll(packsChannelData) }
    }
}

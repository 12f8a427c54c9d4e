/*
 * Declares Room access to the teleport table, where the saved state lives in the row with id 0 and
 * is observed as a list.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Flowable
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.utils.LogD

@Dao
interface TeleportDao {
    /**
     * Emits an empty list when no row with id 0 exists, and emits again whenever the teleport
     * table changes.
     */
    @Query("SELECT * FROM teleport WHERE id = 0 LIMIT 1")
    fun getTeleportState(): Flowable<List<TeleportData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(teleportData: TeleportData): Completable

    @Query("DELETE FROM teleport")
    fun clear(): Completable

    /**
     * Nothing is written until the returned Completable is subscribed; replaceAll then runs on the
     * subscribing thread.
     */
    fun update(teleportState: TeleportData): Completable {
        LogD.d("OurTeleport", "C\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u0435 \u043a\u043e\u0444\u0438\u0433\u0430 Teleport $teleportState")
        // Clear and insert share one transaction. If either fails, the stored state stays.
        return Completable.fromAction { replaceAll(teleportState) }
    }

    @Query("DELETE FROM teleport")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(teleportData: TeleportData)

    @Transaction
    fun replaceAll(teleportData: TeleportData) {
        deleteAll()
        insertOne(teleportData)
    }
}

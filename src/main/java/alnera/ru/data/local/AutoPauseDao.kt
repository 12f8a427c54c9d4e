package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable

import kotlinx.coroutines.flow.Flow

import alnera.ru.domain.models.config.AutoPause

@Dao
interface AutoPauseDao {

    /**
     * There is no LIMIT, so if several rows exist, only the first is emitted.
     */
    @Query("SELECT * FROM auto_pause")
    fun getAutoPause(): Flow<AutoPause?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(autoPause: AutoPause): Completable

    @Query("DELETE FROM auto_pause")
    fun clear(): Completable

    @Query("DELETE FROM auto_pause")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(autoPause: AutoPause)

    @Transaction
    fun replaceAll(autoPause: AutoPause) {
        deleteAll()
        insertOne(autoPause)
    }

    /**
     * Clearing first keeps the table at no more than one row, even when the new id differs from
     * the stored one. Both steps share one transaction.
     */
    fun update(autoPause: AutoPause): Completable {
        return Completable.fromAction { replaceAll(autoPause) }
    }
}

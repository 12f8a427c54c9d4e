/*
 * Declares Room access to ads_teletarget: a Flowable of every row, Completable and blocking delete
 * and insert, and a replace that clears and then refills the table in one transaction.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Flowable

import alnera.ru.domain.models.config.AdsTeletargetData

@Dao
interface AdsTeletargetDao {

    @Query("DELETE FROM ads_teletarget")
    fun delete(): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<AdsTeletargetData>): Completable

    @Query("SELECT * FROM ads_teletarget")
    fun getAdsTeletargetData(): Flowable<List<AdsTeletargetData>>

    @Query("DELETE FROM ads_teletarget")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<AdsTeletargetData>)

    /**
     * The replace runs only on subscription; an empty list leaves the table empty.
     */
    fun saveAdsTeletargetData(list: List<AdsTeletargetData>): Completable =
        Completable.fromAction { replaceAdsTeletargetData(list) }

    @Transaction
    fun replaceAdsTeletargetData(list: List<AdsTeletargetData>) {
        deleteAll()
        insertAll(list)
    }
}

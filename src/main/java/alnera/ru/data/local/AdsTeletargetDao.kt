package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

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

    /**
     * Replaces the whole table, with the delete finishing before the insert. Duplicate channel_id
     * values keep the later entry.
     */
    fun saveAdsTeletargetData(list: List<AdsTeletargetData>) = delete().andThen(insert(list))
}

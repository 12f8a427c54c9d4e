package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Flowable
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PacksChannelData

@Dao
interface PacksDao {

    @Query("SELECT * FROM packs")
    fun getPacksData(): Flowable<List<PackData>>

    @Query("SELECT * FROM packs_channels where packId = :id")
    fun getChannelsByPackDataId(id: String): Flowable<List<PacksChannelData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(packs: List<PackData>): Completable

    @Query("DELETE FROM packs")
    fun delete(): Completable

    @Query("DELETE FROM packs")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(packs: List<PackData>)

    @Transaction
    fun replaceAll(packs: List<PackData>) {
        deleteAll()
        insertAll(packs)
    }

    /**
     * Deletes and inserts within one transaction, so observers of packs see only the final list
     * and a failed insert leaves the previous packs in place.
     */
    fun update(packs: List<PackData>): Completable = Completable.fromAction { replaceAll(packs) }

}

package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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

    /**
     * This chains two separate transactions. insert starts only after delete completes, so
     * observers of packs can see an empty list in between. If insert fails, the table stays empty.
     */
    fun update(packs: List<PackData>) = delete().andThen(insert(packs))

}

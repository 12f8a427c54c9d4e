package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import alnera.ru.domain.models.config.PacksChannelData

@Dao
interface PacksChannelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(packsChannelData: List<PacksChannelData>): Completable

    @Query("DELETE FROM packs_channels")
    fun delete(): Completable

    /**
     * Replaces the whole table: the insert starts only after the delete completes; an empty list
     * empties it.
     */
    fun update(packsChannelData: List<PacksChannelData>): Completable {
        return delete()
            .andThen(insert(packsChannelData))
    }
}

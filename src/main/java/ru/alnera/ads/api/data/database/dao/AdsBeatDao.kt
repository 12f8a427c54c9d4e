/*
 * Declares Room access to the ads_beat table: a lookup of one row by id, a bulk insert that
 * replaces conflicting rows, a full delete, and a transactional replace of the table's contents.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.AdsBeatEntity

@Dao
interface AdsBeatDao {

    @Query("SELECT * FROM ads_beat WHERE id = :channelId")
    fun getAdsBeatForChannel(channelId: Int): AdsBeatEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsBeatEntityList: List<AdsBeatEntity>)

    @Query("DELETE FROM ads_beat")
    fun clear()

    @Transaction
    fun replace(adsBeatEntityList: List<AdsBeatEntity>) {
        clear()
        insert(adsBeatEntityList)
    }
}

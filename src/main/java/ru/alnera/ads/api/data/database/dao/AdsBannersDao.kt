/*
 * Declares the Room access contract for the ads_banners table. It offers an observable read and a
 * one-shot read, both ordered by sort, plus a bulk insert, a full delete, and replace, which runs
 * clear then insert inside one transaction.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ru.alnera.ads.api.data.models.entities.AdsBannersEntity

@Dao
interface AdsBannersDao {

    @Query("SELECT * FROM ads_banners ORDER BY sort")
    fun getAdsBanners(): Flow<List<AdsBannersEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsBannersEntityList: List<AdsBannersEntity>)

    @Query("DELETE FROM ads_banners")
    fun clear()

    @Transaction
    fun replace(adsBannersEntityList: List<AdsBannersEntity>) {
        // Clearing first removes rows that are not in the new list; an insert with REPLACE alone
        // would keep them.
        clear()
        insert(adsBannersEntityList)
    }

    @Query("SELECT * FROM ads_banners ORDER BY sort")
    fun getAdsBannersOneTime(): List<AdsBannersEntity>

}

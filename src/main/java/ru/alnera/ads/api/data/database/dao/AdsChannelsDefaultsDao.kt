/*
 * Room DAO for the ads_channels_defaults table, which is treated as a single row. Lookups take the
 * first row the query returns, and replace empties the table before inserting, so one row remains.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.AdsChannelsDefaultsEntity

@Dao
interface AdsChannelsDefaultsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsChannelsDefaultsEntity: AdsChannelsDefaultsEntity)

    @Query("SELECT * FROM ads_channels_defaults")
    fun getAdsChannelsDefaults(): AdsChannelsDefaultsEntity?

    @Query("SELECT ads_sequence_pre FROM ads_channels_defaults")
    fun getDefaultAdsChannelPattern(): String?

    @Query("DELETE FROM ads_channels_defaults")
    fun clear()

    /**
     * Runs clear and then insert in one transaction, so if insert fails the clear is rolled back
     * too.
     */
    @Transaction
    fun replace(adsChannelsDefaultsEntity: AdsChannelsDefaultsEntity) {
        clear()
        insert(adsChannelsDefaultsEntity)
    }
}

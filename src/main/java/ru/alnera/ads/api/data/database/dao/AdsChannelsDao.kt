/*
 * Room DAO for the ads_channels table. Rows are looked up by the key column, which the queries
 * quote in backticks because KEY is an SQL keyword. The single-column reads return null when no
 * row has that key, and @Transaction on replace makes its clear and insert commit together.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.AdsChannelsEntity

@Dao
interface AdsChannelsDao {

    /**
     * A row that conflicts with a stored one is overwritten rather than making the whole list
     * insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsChannelsEntity: List<AdsChannelsEntity>)

    @Query("SELECT * FROM ads_channels WHERE ads_channels.`key` = :key")
    fun getAdsChannels(key: Int): AdsChannelsEntity?

    @Query("SELECT ads_sequence_pre FROM ads_channels WHERE ads_channels.`key` = :key")
    fun getAdsChannelPatternById(key: Int): String?

    @Query("SELECT is_send_to_monitoring FROM ads_channels WHERE ads_channels.`key` = :key")
    fun isNeedSendVitrinaOnChannel(key: Int): Boolean?

    @Query("DELETE FROM ads_channels")
    fun clear()

    /** Only the given rows remain, in one transaction. */
    @Transaction
    fun replace(adsChannelsEntity: List<AdsChannelsEntity>) {
        clear()
        insert(adsChannelsEntity)
    }
}

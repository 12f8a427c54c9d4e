/*
 * Room DAO contract for the vpaid table: it looks up a page URL by channel key, reads the default
 * URL, and clears or bulk-replaces the rows.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.AdsVpaidEntity

@Dao
interface AdsVpaidDao {

    @Query("DELETE FROM vpaid")
    fun clear()

    @Query("SELECT default_page_url FROM vpaid")
    fun getDefaultVpaidUrl(): String?

    @Query("SELECT value FROM vpaid WHERE `key` = :channelId")
    fun getVpaidUrl(channelId: Int): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsVpaidEntity: List<AdsVpaidEntity>)

    /**
     * Clear and insert run in one transaction, so a failed insert rolls back the delete and the
     * old rows stay.
     */
    @Transaction
    fun replace(adsVpaidEntity: List<AdsVpaidEntity>) {
        clear()
        insert(adsVpaidEntity)
    }
}

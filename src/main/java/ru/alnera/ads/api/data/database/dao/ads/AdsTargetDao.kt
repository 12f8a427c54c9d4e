/*
 * Room access to ads_target, the rows that link an ad id to a channel id, which can be cleared and
 * refilled as a whole.
 */
package ru.alnera.ads.api.data.database.dao.ads

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.ads.AdsTargetEntity

@Dao
interface AdsTargetDao {
    @Query("DELETE FROM ads_target")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsTargetEntity: List<AdsTargetEntity>)

    /**
     * Clear and insert run in one transaction, so a failed insert keeps the previous targets.
     */
    @Transaction
    fun replace(adsTargetEntity: List<AdsTargetEntity>) {
        clear()
        insert(adsTargetEntity)
    }
}

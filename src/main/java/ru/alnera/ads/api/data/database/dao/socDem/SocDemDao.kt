/*
 * Room access to soc_dem, which holds, per channel, an mh_vtr_id, a recheck-on-channel-change flag
 * and an expiry time. Each getter returns null when the channel has no row.
 */
package ru.alnera.ads.api.data.database.dao.socDem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.socDem.SocDemEntity

@Dao
interface SocDemDao {
    @Query("SELECT * FROM soc_dem WHERE channel_id = :channelId")
    fun getSocDemForChannel(channelId: Int): SocDemEntity?

    @Query("SELECT expiry_date FROM soc_dem WHERE channel_id = :channelId")
    fun getExpiryDateForChannel(channelId: Int): Long?

    @Query("SELECT recheck_on_channel_change FROM soc_dem WHERE channel_id = :channelId")
    fun getRecheckFlagForChannel(channelId: Int): Boolean?

    @Query("DELETE FROM soc_dem WHERE channel_id = :channelId")
    fun clear(channelId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(socDemEntity: SocDemEntity)

    /**
     * Deletes the rows for the entity's channel and then inserts the entity. Both steps run in one
     * transaction, so a failed insert leaves the old row in place.
     */
    @Transaction
    fun replace(socDemEntity: SocDemEntity) {
        clear(socDemEntity.channelId)
        insert(socDemEntity)
    }
}

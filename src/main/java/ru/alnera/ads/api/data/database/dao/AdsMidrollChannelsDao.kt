/*
 * Room DAO for ads_midroll_channels rows. It offers a bulk insert that replaces on conflict, a
 * membership check by channel id, and a transactional clear-then-insert replace.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.AdsMidrollChannelsEntity

@Dao
interface AdsMidrollChannelsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsMidrollChannelsList: List<AdsMidrollChannelsEntity>)

    /**
     * True when at least one row's value equals channelId, and false for an empty table.
     */
    @Query("SELECT COUNT(*) > 0 FROM ads_midroll_channels WHERE ads_midroll_channels.value = :channelId")
    fun allowShowMidrollOnThisChannel(channelId: Int): Boolean

    @Query("DELETE FROM ads_midroll_channels")
    fun clear()

    @Transaction
    fun replace(adsMidrollChannelsList: List<AdsMidrollChannelsEntity>) {
        clear()
        insert(adsMidrollChannelsList)
    }
}

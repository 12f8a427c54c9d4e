/*
 * Room access to socio_demographics, where a channel can have several rows. Reads return a List,
 * which is empty when the channel has no rows.
 */
package ru.alnera.ads.api.data.database.dao.socDem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.socDem.SocioDemographicsEntity

@Dao
interface SocioDemographicsDao {
    @Query("SELECT * FROM socio_demographics WHERE channel_id = :channelId")
    fun getSocioDemographicsForChannel(channelId: Int): List<SocioDemographicsEntity>

    @Query("DELETE FROM socio_demographics WHERE channel_id = :channelId")
    fun clear(channelId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(socioDemographicsEntityList: List<SocioDemographicsEntity>)

    /**
     * Only channelId decides which rows are deleted; the list is then inserted as given, within
     * the same transaction. An empty list simply clears that channel.
     */
    @Transaction
    fun replace(
        socioDemographicsEntityList: List<SocioDemographicsEntity>,
        channelId: Int,
    ) {
        clear(channelId)
        insert(socioDemographicsEntityList)
    }
}

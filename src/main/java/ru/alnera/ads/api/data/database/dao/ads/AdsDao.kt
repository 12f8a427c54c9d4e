/*
 * Room access to the ads_entity table, read by slot type and by channel targeting through
 * ads_target. Each read comes in two forms: a OneTime form that returns a List once, and a Flow
 * form that Room re-runs and re-emits whenever the queried tables change. Writes go through
 * replace, which swaps the whole table in one transaction.
 */
package ru.alnera.ads.api.data.database.dao.ads

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ru.alnera.ads.api.data.models.entities.ads.AdsEntity

@Dao
interface AdsDao {
    /**
     * True only when both checks hold: the channel is listed in ads_midroll_channels, and at least
     * one ad with slot_type 'midroll' has an ads_target row for that channel. A listed channel
     * with no targeted midroll ad gives false.
     */
    @Query(
        "SELECT\n" +
            "    (SELECT EXISTS (SELECT 1 FROM ads_midroll_channels WHERE value = :channelId))\n" +
            "    AND\n" +
            "    (SELECT EXISTS (\n" +
            "        SELECT 1 \n" +
            "        FROM ads_entity\n" +
            "        JOIN ads_target ON ads_target.ads_id = ads_entity.id\n" +
            "        WHERE \n" +
            "            ads_target.channel_id = :channelId\n" +
            "            AND ads_entity.slot_type = 'midroll'\n" +
            "    )) AS has_midrolls",
    )
    fun getMidRollsAvailable(channelId: Int): Boolean

    /**
     * With an ON clause, this CROSS JOIN keeps only ads whose ads_target row names the channel, so
     * an ad yields one row per matching target row.
     */
    @Query(
        "SELECT * FROM ads_entity " +
            "CROSS JOIN ads_target ON ads_target.channel_id = :channelId " +
            "AND ads_target.ads_id = ads_entity.id " +
            "WHERE ads_entity.slot_type = :slotType " +
            "ORDER BY sort",
    )
    fun getTargetAdsForChannelIdOneTime(channelId: Int, slotType: String): List<AdsEntity>

    @Query(
        "SELECT * FROM ads_entity " +
            "CROSS JOIN ads_target ON ads_target.channel_id = :channelId " +
            "AND ads_target.ads_id = ads_entity.id " +
            "WHERE ads_entity.slot_type = :slotType " +
            "ORDER BY sort",
    )
    fun getTargetAdsForChannelId(channelId: Int, slotType: String): Flow<List<AdsEntity>>

    /**
     * Keeps ads that have no ads_target row for any channel, limited to the given slot type.
     */
    @Query(
        "SELECT * FROM ads_entity " +
            "WHERE id NOT IN (SELECT ads_id FROM ads_target) " +
            "AND ads_entity.slot_type = :slotType " +
            "ORDER BY sort",
    )
    fun getNotTargetAdsOneTime(slotType: String): List<AdsEntity>

    @Query(
        "SELECT * FROM ads_entity " +
            "WHERE id NOT IN (SELECT ads_id FROM ads_target) " +
            "AND ads_entity.slot_type = :slotType " +
            "ORDER BY sort",
    )
    fun getNotTargetAds(slotType: String): Flow<List<AdsEntity>>

    @Query("DELETE FROM ads_entity")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsEntityList: List<AdsEntity>)

    /**
     * Empties ads_entity and then inserts the list. Because both steps run in one transaction, a
     * failed insert rolls back and the old rows remain. An empty list leaves the table empty.
     */
    @Transaction
    fun replace(adsEntityList: List<AdsEntity>) {
        clear()
        insert(adsEntityList)
    }
}

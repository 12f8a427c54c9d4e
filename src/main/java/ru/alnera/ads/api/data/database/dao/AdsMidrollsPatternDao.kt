/*
 * Room DAO for ads_midrolls_pattern rows. It offers a bulk insert that replaces on conflict, a
 * lookup of one row by comparing key with channelId, and a clear-then-insert replace.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.AdsMidrollsPatternEntity

@Dao
interface AdsMidrollsPatternDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsMidrollsPatternEntity: List<AdsMidrollsPatternEntity>)

    @Query("SELECT * FROM ads_midrolls_pattern WHERE ads_midrolls_pattern.`key` = :channelId")
    fun getMidrollPatternByKey(channelId: Int): AdsMidrollsPatternEntity?

    @Query("DELETE FROM ads_midrolls_pattern")
    fun clear()

    /**
     * clear and insert run in one transaction, so an empty list leaves the table empty.
     */
    @Transaction
    fun replace(adsMidrollsPatternEntity: List<AdsMidrollsPatternEntity>) {
        clear()
        insert(adsMidrollsPatternEntity)
    }
}

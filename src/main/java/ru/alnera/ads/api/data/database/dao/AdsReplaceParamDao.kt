/*
 * Room DAO that rewrites ads_replace_param: replace deletes every row and inserts the given list
 * in one transaction, so afterwards the table holds only that list's rows.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.AdsReplaceParamEntity

@Dao
interface AdsReplaceParamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsReplaceParamEntity: List<AdsReplaceParamEntity>)

    @Query("DELETE FROM ads_replace_param")
    fun clear()

    @Transaction
    fun replace(adsReplaceParamEntity: List<AdsReplaceParamEntity>) {
        clear()
        insert(adsReplaceParamEntity)
    }
}

/*
 * Room DAO for the ads_beat_global table. replace deletes every row and then inserts the new one
 * in a single transaction, so both steps commit together.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.AdsBeatGlobalEntity

@Dao
interface AdsBeatGlobalDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsBeatGlobalEntity: AdsBeatGlobalEntity)

    @Query("DELETE FROM ads_beat_global")
    fun clear()

    @Transaction
    fun replace(adsBeatGlobalEntity: AdsBeatGlobalEntity) {
        clear()
        insert(adsBeatGlobalEntity)
    }
}

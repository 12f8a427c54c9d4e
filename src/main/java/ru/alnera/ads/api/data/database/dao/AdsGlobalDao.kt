/*
 * Room DAO for the ads_global table: insert replaces on conflict, and replace clears then inserts
 * in one transaction. Two Flow queries read the epg_timer and preroll_counter_timer columns and
 * emit null when no row exists.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import ru.alnera.ads.api.data.models.entities.AdsGlobalEntity

@Dao
interface AdsGlobalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsGlobalEntity: AdsGlobalEntity)

    @Query("DELETE FROM ads_global")
    fun clear()

    @Query("SELECT epg_timer FROM ads_global")
    fun getInterstitialTimeout(): Flow<Int?>

    @Query("SELECT preroll_counter_timer FROM ads_global")
    fun getVideoAdTimeout(): Flow<Int?>

    @Transaction
    fun replace(adsGlobalEntity: AdsGlobalEntity) {
        clear()
        insert(adsGlobalEntity)
    }
}

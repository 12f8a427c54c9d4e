/*
 * Room DAO for the ads_body_primitives table, kept to one row by replace, which clears the table
 * and inserts in one transaction. Each column has its own query. The Flow getters emit again
 * whenever the table changes, while the plain getters read once on the calling thread.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ru.alnera.ads.api.data.models.entities.AdsBodyPrimitivesEntity

/**
 * The single row of the answer's loose values. Each getter gives null while the table is empty.
 */
@Dao
interface AdsBodyPrimitivesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsBodyPrimitivesEntity: AdsBodyPrimitivesEntity)

    @Query("DELETE FROM ads_body_primitives")
    fun clear()

    @Query("SELECT yandex_sdk_url FROM ads_body_primitives")
    fun getYandexSdkUrl(): Flow<String?>

    /**
     * A single-value query returns the first row the query gives if the table ever holds more than
     * one.
     */
    @Query("SELECT interval_request_v FROM ads_body_primitives")
    fun getIntervalRequestV(): Int?

    @Query("SELECT cache_ttl_v FROM ads_body_primitives")
    fun getCacheTtlV(): Int?

    @Query("SELECT applovin_sdk_key FROM ads_body_primitives")
    fun getAppLovinSdkKey(): String?

    @Query("SELECT applovin_sdk_key FROM ads_body_primitives")
    fun getAppLovinSdkKeyFlow(): Flow<String?>

    @Transaction
    fun replace(adsBodyPrimitivesEntity: AdsBodyPrimitivesEntity) {
        clear()
        insert(adsBodyPrimitivesEntity)
    }
}

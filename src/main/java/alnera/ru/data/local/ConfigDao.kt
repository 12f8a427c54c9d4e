/*
 * Room DAO over the config table that exposes single columns as Rx, Flow or LiveData streams and
 * the whole row as ConfigData. Replacing the config goes through update, which defers replaceAll
 * until subscription. replaceAll then deletes every row and inserts the new one in a single
 * transaction.
 */
package alnera.ru.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

import alnera.ru.domain.models.config.AdsChannelsDefaultsData
import alnera.ru.domain.models.config.ConfigData

@Dao
interface ConfigDao {
    /**
     * One entry is returned per config row, so an empty table gives an empty list.
     */
    @Query("SELECT user_minutes FROM config")
    fun getUserMinutes(): Single<List<Int>>

    @Query("SELECT user_minutes FROM config")
    fun getUserMinutesFlowable(): Flowable<List<Int>>

    @Query("SELECT date_activate_m FROM config")
    fun getMediascopeActivate(): Flowable<Long>

    @Query("SELECT date_activate_n FROM config")
    fun getNskActivate(): Flowable<Long>

    @Query("SELECT date_activate_v FROM config")
    fun getVitrinaActivate(): Flowable<Long>

    @Query("SELECT * FROM config")
    fun getConfig(): Flowable<ConfigData>

    @Query("SELECT lime_events_url FROM config")
    fun getLiveEventsUrl(): Flow<String?>

    @Query("SELECT * FROM config")
    fun getConfigFlowable(): Flowable<ConfigData>

    @Query("SELECT * FROM config")
    fun getConfigFlowableAsList(): Flowable<List<ConfigData>>

    @Query("SELECT vitrina_request_interval FROM config")
    fun getVitrinaIntervalRequestInterval(): Flowable<Long>

    @Query("SELECT vitrina_cache_time FROM config")
    fun getVitrinaCacheTime(): Flowable<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(configData: ConfigData): Completable

    @Query("SELECT getEpgCategory FROM config")
    fun getEpgCategoryFlowable(): Flowable<List<String>>

    /**
     * Reads the same user_minutes column as getUserMinutes, but as a nullable Long Flow.
     */
    @Query("SELECT user_minutes FROM config")
    fun getTimeDiff(): Flow<Long?>

    @Query("SELECT yandex_sdk_url FROM config")
    fun getYandexSdkUrl(): LiveData<String?>

    @Query("SELECT adsChannelsDefaults FROM config")
    fun getDefaultChannelsPattern(): Flowable<AdsChannelsDefaultsData>

    /**
     * Deletes and inserts within one transaction, so observers never see an empty config table
     * between the steps.
     */
    fun update(configData: ConfigData): Completable {
        // fromAction defers the work, so nothing is written until the Completable is subscribed,
        // and each subscription runs replaceAll again.
        return Completable.fromAction { replaceAll(configData) }
    }

    @Query("DELETE FROM config")
    fun delete(): Completable

    /**
     * Blocking counterpart of delete, used inside replaceAll, where a returned Completable would
     * only be built and never run.
     */
    @Query("DELETE FROM config")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(configData: ConfigData)

    @Transaction
    fun replaceAll(configData: ConfigData) {
        deleteAll()
        insertOne(configData)
    }
}

/*
 * Declares the Room queries for the ads table, selected by type_ads (banner, default,
 * default_target, midroll, midroll_target), and each returns a Flowable list in ascending sort
 * order. Writes come in two forms: the Completable delete and insert, and the blocking deleteAll
 * and insertAll, which replaceAll runs together in one transaction and update exposes as a
 * Completable.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Flowable

import alnera.ru.domain.models.config.AdsData

@Dao
interface AdsDao {

    @Query("DELETE FROM ads")
    fun delete(): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ads: List<AdsData>): Completable

    @Query("SELECT * FROM ads WHERE ads.type_ads = \'banner\' ORDER BY sort")
    fun getBanners(): Flowable<List<AdsData>>

    @Query("SELECT * FROM ads WHERE ads.type_ads = \'default\' ORDER BY sort")
    fun getAllDefaultAds(): Flowable<List<AdsData>>

    @Query("SELECT * FROM ads WHERE ads.type_ads = \'default_target\' ORDER BY sort")
    fun getAllTargetPrerolls(): Flowable<List<AdsData>>

    /**
     * Targeted and plain midrolls come back in one list, interleaved by sort rather than grouped
     * by type.
     */
    @Query("SELECT * FROM ads WHERE ads.type_ads = 'midroll_target' OR ads.type_ads = 'midroll' ORDER BY sort")
    fun getAllMidrolls(): Flowable<List<AdsData>>

    @Query("SELECT * FROM ads WHERE ads.type_ads = 'midroll_target' ORDER BY sort")
    fun getTargetMidrolls(): Flowable<List<AdsData>>

    @Query("SELECT * FROM ads WHERE ads.type_ads = \'default\' OR ads.type_ads = \'default_target\' ORDER BY sort")
    fun getAllWithTarget(): Flowable<List<AdsData>>

    /**
     * Limits the default and default_target rows to those whose typeSdk is teletarget.
     */
    @Query("SELECT * FROM ads WHERE (ads.type_ads = \'default\' OR ads.type_ads = \'default_target\') AND ads.typeSdk = \'teletarget\' ORDER BY sort")
    fun getHbbTeletarget(): Flowable<List<AdsData>>

    @Query("DELETE FROM ads")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(ads: List<AdsData>)

    @Transaction
    fun replaceAll(ads: List<AdsData>) {
        deleteAll()
        insertAll(ads)
    }

    /**
     * Deletes and inserts within one transaction, so observers see only the new list and a failed
     * insert leaves the previous ads in place.
     */
    fun update(ads: List<AdsData>): Completable {
        // fromAction puts off the blocking replace until subscription, and it runs on whatever
        // scheduler the caller subscribes on.
        return Completable.fromAction { replaceAll(ads) }
    }

}

/*
 * Decides when to refresh the ads configuration and writes a parsed response into the local Room
 * database. updateIfNeeded gates refreshes by a one-hour window kept in loadingNotAllow and
 * firstRequestTime. loadingWithoutTimeout skips that window. Both call forceLoad only while
 * loadingNow is false, and forceLoad raises both flags and launches fetchAdsConfig on the IO
 * dispatcher. insertToDB separately swaps all cached ads tables from an AdsResponseParser.
 */
package ru.alnera.ads.api.data.repository.ads

import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import valvovia.adsconfig.fetchAdsConfig
import ru.alnera.ads.api.data.database.AdsDatabase
import ru.alnera.ads.api.data.models.mappers.toAdsBannersEntity
import ru.alnera.ads.api.data.models.mappers.toAdsBeatEntity
import ru.alnera.ads.api.data.models.mappers.toAdsBeatGlobalEntity
import ru.alnera.ads.api.data.models.mappers.toAdsBodyPrimitivesEntity
import ru.alnera.ads.api.data.models.mappers.toAdsChannelsDefaultsEntity
import ru.alnera.ads.api.data.models.mappers.toAdsChannelsEntity
import ru.alnera.ads.api.data.models.mappers.toAdsEntity
import ru.alnera.ads.api.data.models.mappers.toAdsGlobalEntity
import ru.alnera.ads.api.data.models.mappers.toAdsMidrollChannelsEntity
import ru.alnera.ads.api.data.models.mappers.toAdsMidrollsPatternEntity
import ru.alnera.ads.api.data.models.mappers.toAdsReplaceParamEntity
import ru.alnera.ads.api.data.models.mappers.toAdsTargetEntity
import ru.alnera.ads.api.data.models.mappers.toAdsTeletargetEntity
import ru.alnera.ads.api.data.models.mappers.toAdsVpaidEntity
import ru.alnera.ads.api.data.models.mappers.toAllAdsEntity
import ru.alnera.ads.api.data.models.mappers.toAllAdsTargetEntity
import ru.alnera.ads.api.data.models.mappers.toTeletargetTz
import ru.alnera.ads.api.data.models.mappers.tofastMidrollTimeouts
import ru.alnera.ads.api.data.models.parsers.ads.AdsResponseParser

class AdsRemoteSource(
    val headers: Map<String, String>,
    val userTimeZone: Int,
    var userRegion: Int,
    val installTs: Int,
    private val adsDataBase: AdsDatabase,
    val mainDomain: String,
    val vitrinaEnabled: Boolean,
) {
    /**
     * Set by every forced load; while set, isAdsCanLoading refuses until an hour has passed since
     * firstRequestTime.
     */
    private var loadingNotAllow: Boolean = false
    /**
     * Raised by forceLoad; while true, neither public entry point starts another fetch.
     */
    var loadingNow = false
    /**
     * Zero until the first isAdsCanLoading call, so after a load forced before then, the next
     * check sees more than an hour since 0, clears the flag and returns true.
     */
    private var firstRequestTime = 0L

    private fun forceLoad(integer: Int? = null) {
        // A non-null argument replaces userRegion before the fetch is launched; null keeps the
        // current region.
        integer?.let { region -> userRegion = region }
        loadingNotAllow = true
        loadingNow = true

        // The coroutine runs in a new detached IO scope, so this returns at once without waiting
        // for the fetch.
        CoroutineScope(Dispatchers.IO).launch { fetchAdsConfig() }
    }

    internal fun insertToDB(parser: AdsResponseParser) {
        // Replaces every cached ads table in a single transaction.
        adsDataBase.runInTransaction {
            // Room's runInTransaction rolls back if any mapper or DAO below throws, so readers
            // never see old and new tables mixed. Regular and midroll target rows are merged here
            // so one replace covers both.
            adsDataBase.adsTargetDao().replace(
                toAllAdsTargetEntity(
                    parser.ads.toAdsTargetEntity(),
                    parser.adsMidroll.toAdsTargetEntity()
                )
            )
            // The "default" and "midroll" tags keep both ad kinds apart within the one table
            // replaced here.
            adsDataBase.adsDao().replace(
                toAllAdsEntity(
                    parser.ads.toAdsEntity("default"),
                    parser.adsMidroll.toAdsEntity("midroll")
                )
            )
            adsDataBase.adsGlobalDao().replace(
                parser.adsGlobal.toAdsGlobalEntity()
            )
            adsDataBase.adsBannersDao().replace(
                parser.adsBanners.map { adsBanners ->
                    adsBanners.toAdsBannersEntity()
                }
            )
            adsDataBase.adsBeatDao().replace(parser.adsBeat.toAdsBeatEntity())
            adsDataBase.adsBeatGlobalDao().replace(parser.adsBeatGlobal.toAdsBeatGlobalEntity())
            adsDataBase.adsTeletargetDao().replace(parser.adsTeletarget.toAdsTeletargetEntity())
            // The teletarget section feeds two tables: the teletarget rows and, through
            // toTeletargetTz, a separate time zone table.
            adsDataBase.teletargetTzDao().replace(parser.adsTeletarget.toTeletargetTz())
            adsDataBase.adsMidrollChannelsDao().replace(toAdsMidrollChannelsEntity(parser.midrollChannels))
            adsDataBase.adsVpaidDao().replace(parser.vpaid.toAdsVpaidEntity())
            adsDataBase.adsChannelsDefaultsDao().replace(parser.adsChannelsDefaults.toAdsChannelsDefaultsEntity())
            adsDataBase.adsMidrollsPatternDao().replace(toAdsMidrollsPatternEntity(parser.adsMidrollsPattern))
            adsDataBase.adsChannelsDao().replace(toAdsChannelsEntity(parser.adsChannels))
            adsDataBase.adsReplaceParamDao().replace(toAdsReplaceParamEntity(parser.adsReplaceParam))
            adsDataBase.adsFastMidrollTimeoutsDao().replace(tofastMidrollTimeouts(parser.fastMidrollTimeouts))
            adsDataBase.adsBodyPrimitivesDao().replace(parser.toAdsBodyPrimitivesEntity())
        }
    }

    // After a load has started, another one is allowed only an hour after the first request.
    private fun isAdsCanLoading(): Boolean {
        return if (loadingNotAllow) {
            // With the window stamped at T and a load forced then, a check at T plus 30 minutes
            // returns false, while one at T plus 61 minutes clears the flag, restamps and returns
            // true. Because of abs, a clock set back by less than an hour still counts as inside
            // the window.
            if (abs(System.currentTimeMillis() - firstRequestTime) < 3600000L) {
                false
            } else {
                loadingNotAllow = false
                firstRequestTime = System.currentTimeMillis()
                true
            }
        } else {
            // This branch and the expiry branch above both set firstRequestTime to open a new
            // window.
            firstRequestTime = System.currentTimeMillis()
            true
        }
    }

    /**
     * Skips the hour window and does not stamp firstRequestTime, so the window that later gates
     * updateIfNeeded still runs from the last stamp.
     */
    fun loadingWithoutTimeout(integer: Int? = null) {
        if (!loadingNow) forceLoad(integer)
    }

    fun updateIfNeeded() {
        // isAdsCanLoading runs before the loadingNow check, so even during a fetch it can clear
        // loadingNotAllow and restamp the window without loading anything.
        if (isAdsCanLoading()) {
            if (!loadingNow) forceLoad(null)
        }
    }

}

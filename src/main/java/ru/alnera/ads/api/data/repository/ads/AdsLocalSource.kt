/*
 * Reads ad settings and ad lists from the local AdsDatabase and maps them to the domain models
 * used by ad slots. The list queries come in two forms. A Flow form combines the DAO flow with the
 * SDK key flow and remaps whenever either emits. A OneTime form reads both once and maps directly.
 * Channel lookups fall back to default rows only where a method chains them; otherwise a missing
 * row gives null or false.
 */
package ru.alnera.ads.api.data.repository.ads

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import ru.alnera.ads.api.data.database.AdsDatabase
import ru.alnera.ads.api.data.models.entities.ads.AdsEntity
import ru.alnera.ads.api.data.models.mappers.adsChannelsMapToPreRollDataPattern
import ru.alnera.ads.api.data.models.mappers.mapListToBannerBlock
import ru.alnera.ads.api.data.models.mappers.mapListToFullScreenBlocks
import ru.alnera.ads.api.data.models.mappers.mapStringToAdsChannelPattern
import ru.alnera.ads.api.data.models.mappers.toMidRollDataPattern
import ru.alnera.ads.api.data.models.mappers.toPostRollDataPattern
import ru.alnera.ads.models.adsdata.AdsSlotType
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.models.patterns.AdsChannelPattern
import ru.alnera.ads.models.patterns.slotsPatterns.MidRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PostRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PreRollDataPattern

class AdsLocalSource(
    private val adsDataBase: AdsDatabase
) {

    /**
     * The stored value is in minutes and is returned as milliseconds, e.g. 30 becomes 1,800,000.
     * Above 35,791 minutes the Long no longer fits an Int, and toInt keeps only the low 32 bits.
     * Returns null when nothing is stored.
     */
    fun getCacheVitrinaLifeTime(): Int? =
        adsDataBase.adsBodyPrimitivesDao().getCacheTtlV()?.let {
            TimeUnit.MINUTES.toMillis(it.toLong()).toInt()
        }

    fun getInterstitialTimeout(): Flow<Int?> {
        return adsDataBase.adsGlobalDao().getInterstitialTimeout()
    }

    /**
     * Uses the same minute-to-millisecond conversion and Int limit as getCacheVitrinaLifeTime.
     */
    fun getIntervalRequestVitrinaAds(): Int? =
        adsDataBase.adsBodyPrimitivesDao().getIntervalRequestV()?.let {
            TimeUnit.MINUTES.toMillis(it.toLong()).toInt()
        }

    /**
     * Tries the channel's own pattern, then the default pattern, then an empty one, so the result
     * is never null. A stored string that maps to null also falls through to the next step.
     */
    fun getAdsChannelPatternById(channelId: Int): AdsChannelPattern {
        return mapStringToAdsChannelPattern(adsDataBase.adsChannelsDao().getAdsChannelPatternById(channelId))
            ?: mapStringToAdsChannelPattern(adsDataBase.adsChannelsDefaultsDao().getDefaultAdsChannelPattern())
            ?: AdsChannelPattern(listOf())
    }

    /**
     * Falls back to the defaults row when the channel has no row or its row maps to null; returns
     * null only if both fail.
     */
    fun getPostRollPattern(channelId: Int): PostRollDataPattern? {
        return adsDataBase.adsChannelsDao().getAdsChannels(channelId)?.toPostRollDataPattern()
            ?: adsDataBase.adsChannelsDefaultsDao().getAdsChannelsDefaults()?.toPostRollDataPattern()
    }

    /**
     * Both rows are read up front and passed to the mapper, which decides the fallback and how
     * isChannelAdvertType applies.
     */
    fun getPreRollPattern(channelId: Int, isChannelAdvertType: Boolean): PreRollDataPattern? {
        return adsChannelsMapToPreRollDataPattern(
            adsDataBase.adsChannelsDao().getAdsChannels(channelId),
            adsDataBase.adsChannelsDefaultsDao().getAdsChannelsDefaults(),
            isChannelAdvertType
        )
    }

    fun getMidRollsAvailable(channelId: Int): Boolean = adsDataBase.adsDao().getMidRollsAvailable(channelId)

    /**
     * Unlike the pre-roll and post-roll lookups, there is no defaults fallback here: a channel
     * without a midroll pattern row yields null.
     */
    fun getMidRollPattern(channelId: Int, isChannelAdvertType: Boolean): MidRollDataPattern? {
        return adsDataBase.adsMidrollsPatternDao().getMidrollPatternByKey(channelId)?.let {
            it.toMidRollDataPattern(isChannelAdvertType)
        }
    }

    fun isNeedSendVitrinaOnChannel(channelId: Int): Boolean {
        // A channel with no stored flag counts as not needing it.
        return adsDataBase.adsChannelsDao().isNeedSendVitrinaOnChannel(channelId) ?: false
    }

    fun allowShowMidrollOnThisChannel(channelId: Int): Boolean {
        return adsDataBase.adsMidrollChannelsDao().allowShowMidrollOnThisChannel(channelId)
    }

    fun getVpaidUrl(): Flow<String?> {
        return adsDataBase.adsBodyPrimitivesDao().getYandexSdkUrl()
    }

    /**
     * combine emits only after both flows have emitted once, then again on each change of either.
     * A null SDK key yields an empty list even when ads exist, and a null ad list also yields an
     * empty list.
     */
    fun getNotTargetAds(): Flow<List<FullScreenBlock>> {
        return adsDataBase.adsDao().getNotTargetAds("default").combine(
            adsDataBase.adsBodyPrimitivesDao().getAppLovinSdkKeyFlow()
        ) { notTargetAds, appLovinKey ->
            appLovinKey?.let {
                notTargetAds?.mapListToFullScreenBlocks(AdsSlotType.Default, appLovinKey)
            } ?: listOf()
        }
    }

    fun getNotTargetAdsOneTime(): List<FullScreenBlock> {
        // Here the key is passed to the mapper even when it is null, unlike the Flow version,
        // which returns an empty list in that case.
        val appLovinKey = adsDataBase.adsBodyPrimitivesDao().getAppLovinSdkKey()
        return adsDataBase.adsDao().getNotTargetAdsOneTime("default").mapListToFullScreenBlocks(
            AdsSlotType.Default,
            appLovinKey
        )
    }

    /**
     * Non-targeted and channel-targeted ads are merged and ordered by sort. sortedBy is stable, so
     * on equal sort values the non-targeted ones stay ahead. For example, non-targeted [2] and
     * targeted [1, 2] give targeted 1, non-targeted 2, targeted 2.
     */
    private fun getAllAdsForChannelId(channelId: Int): Flow<List<AdsEntity>> {
        return adsDataBase.adsDao().getNotTargetAds("default").combine(
            adsDataBase.adsDao().getTargetAdsForChannelId(channelId, "default")
        ) { defaults, targeted ->
            (defaults.orEmpty() + targeted.orEmpty()).sortedBy { it.sort }
        }
    }

    /**
     * One-shot counterpart of getAllAdsForChannelId, with the same merge and ordering.
     */
    private fun getAllAdsForChannelIdOneTime(channelId: Int): List<AdsEntity> {
        return (adsDataBase.adsDao().getNotTargetAdsOneTime("default") +
            adsDataBase.adsDao().getTargetAdsForChannelIdOneTime(channelId, "default"))
            .sortedBy { it.sort }
    }

    /**
     * When isAdvert is true, the non-targeted "default" ads are added to the channel's own; when
     * false, only ads targeted at this channel are returned. The SDK key is passed through even
     * when null.
     */
    fun getAdsForChannel(channelId: Int, isAdvert: Boolean): Flow<List<FullScreenBlock>> {
        return (if (isAdvert) {
            getAllAdsForChannelId(channelId)
        } else {
            adsDataBase.adsDao().getTargetAdsForChannelId(channelId, "default")
        }).combine(
            adsDataBase.adsBodyPrimitivesDao().getAppLovinSdkKeyFlow()
        ) { ads, appLovinKey ->

            ads?.mapListToFullScreenBlocks(AdsSlotType.Default, appLovinKey) ?: listOf()
        }
    }

    fun getAdsForChannelOneTime(channelId: Int, isAdvert: Boolean): List<FullScreenBlock> {
        val appLovinKey = adsDataBase.adsBodyPrimitivesDao().getAppLovinSdkKey()

        return (if (isAdvert) {
            getAllAdsForChannelIdOneTime(channelId)
        } else {
            adsDataBase.adsDao().getTargetAdsForChannelIdOneTime(channelId, "default")
        }).mapListToFullScreenBlocks(
            AdsSlotType.Default,
            appLovinKey
        )
    }

    /**
     * Midroll ads come only from rows targeted at this channel under the "midroll" slot, with no
     * non-targeted ones added, and are tagged AdsSlotType.Midroll.
     */
    fun getAdsMidrollForChannel(channelId: Int): Flow<List<FullScreenBlock>> {
        return adsDataBase.adsDao().getTargetAdsForChannelId(channelId, "midroll").combine(
            adsDataBase.adsBodyPrimitivesDao().getAppLovinSdkKeyFlow()
        ) { ads, appLovinKey ->
            ads?.mapListToFullScreenBlocks(AdsSlotType.Midroll, appLovinKey) ?: listOf()
        }
    }

    fun getAdsMidrollForChannelOneTime(channelId: Int): List<FullScreenBlock> {
        val appLovinKey = adsDataBase.adsBodyPrimitivesDao().getAppLovinSdkKey()
        return adsDataBase.adsDao().getTargetAdsForChannelIdOneTime(channelId, "midroll")
            .mapListToFullScreenBlocks(
                AdsSlotType.Midroll,
                appLovinKey
            )
    }

    /**
     * A null banner list from the DAO becomes an empty list; the key is passed through as is.
     */
    fun getAdsBanners(): Flow<List<BannerBlock>> {

        return adsDataBase.adsBannersDao().getAdsBanners().combine(
            adsDataBase.adsBodyPrimitivesDao().getAppLovinSdkKeyFlow()
        ) { banners, appLovinKey ->
            banners?.mapListToBannerBlock(appLovinKey) ?: listOf()
        }
    }

    fun getAdsBannersOneTime(): List<BannerBlock> {
        val appLovinKey = adsDataBase.adsBodyPrimitivesDao().getAppLovinSdkKey()
        return adsDataBase.adsBannersDao().getAdsBannersOneTime().mapListToBannerBlock(
            appLovinKey
        )
    }
}

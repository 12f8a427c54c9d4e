/*
 * Serves ads data from AdsLocalSource and asks AdsRemoteSource for a refresh whenever a list comes
 * back empty or a roll pattern is missing. Flow readers check each emitted list through
 * mapWithCheckLoad, and one-shot readers check their single result through checkLoadList. The
 * pattern getters request a refresh and return a default-constructed pattern. These requests all
 * go through updateIfNeeded, so the remote source's one-hour window limits how often empty data
 * can start a fetch. The remaining getters pass local values through unchanged.
 */
package ru.alnera.ads.api.data.repository.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import valvovia.adsconfig.observeVpnStatus
import ru.alnera.ads.AdsNetworkChangeReceiver
import ru.alnera.ads.api.domain.AdsRepository
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.models.patterns.AdsChannelPattern
import ru.alnera.ads.models.patterns.slotsPatterns.MidRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PostRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PreRollDataPattern

class AdsRepositoryImpl(
    val adsRemoteSource: AdsRemoteSource,
    private val adsLocalSource: AdsLocalSource,
    val adsNetworkChangeReceiver: AdsNetworkChangeReceiver,
) : AdsRepository {

    /**
     * Construction starts observeVpnStatus in a detached IO scope and requests a first refresh. If
     * that starts a fetch, empty results seen within the next hour do not start another.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch { observeVpnStatus() }
        adsRemoteSource.updateIfNeeded()
    }

    override fun getAdsBanners(): Flow<List<BannerBlock>> {
        return mapWithCheckLoad(adsLocalSource.getAdsBanners())
    }

    override suspend fun getAdsBannersOneTime(): List<BannerBlock?> {
        return checkLoadList(adsLocalSource.getAdsBannersOneTime())
    }

    override fun getAdsForChannel(channelId: Int, withVitrina: Boolean): Flow<List<FullScreenBlock>> {
        return mapWithCheckLoad(adsLocalSource.getAdsForChannel(channelId, withVitrina))
    }

    override suspend fun getAdsForChannelOneTime(channelId: Int, withVitrina: Boolean): List<FullScreenBlock?> {
        return checkLoadList(adsLocalSource.getAdsForChannelOneTime(channelId, withVitrina))
    }

    override fun getAdsMidrollForChannel(channelId: Int): Flow<List<FullScreenBlock>> {
        return mapWithCheckLoad(adsLocalSource.getAdsMidrollForChannel(channelId))
    }

    override suspend fun getAdsMidrollForChannelOneTime(channelId: Int): List<FullScreenBlock?> {
        return checkLoadList(adsLocalSource.getAdsMidrollForChannelOneTime(channelId))
    }

    override fun getAdsChannelPatternById(channelId: Int): AdsChannelPattern {
        return adsLocalSource.getAdsChannelPatternById(channelId)
    }

    override suspend fun getMidRollPattern(channelId: Int, withVitrina: Boolean): MidRollDataPattern {
        // A null pattern requests a refresh, and the caller gets a default MidRollDataPattern at
        // once instead of waiting for the fetch.
        return adsLocalSource.getMidRollPattern(channelId, withVitrina) ?: run {
            adsRemoteSource.updateIfNeeded()
            MidRollDataPattern()
        }
    }

    override suspend fun getPreRollPattern(channelId: Int, withVitrina: Boolean): PreRollDataPattern {
        return adsLocalSource.getPreRollPattern(channelId, withVitrina) ?: run {
            adsRemoteSource.updateIfNeeded()
            PreRollDataPattern()
        }
    }

    override fun getInterstitialTimeout(): Flow<Int?> {
        return adsLocalSource.getInterstitialTimeout()
    }

    override fun getVpaidUrl(): Flow<String?> {
        return adsLocalSource.getVpaidUrl()
    }

    override fun getNotTargetAds(): Flow<List<FullScreenBlock>> {
        return mapWithCheckLoad(adsLocalSource.getNotTargetAds())
    }

    override suspend fun getNotTargetAdsOneTime(): List<FullScreenBlock> {
        return checkLoadList(adsLocalSource.getNotTargetAdsOneTime())
    }

    override fun getCacheVitrinaLifeTime(): Int? {
        return adsLocalSource.getCacheVitrinaLifeTime()
    }

    override fun getIntervalRequestVitrinaAds(): Int? {
        return adsLocalSource.getIntervalRequestVitrinaAds()
    }

    override fun isNeedSendVitrinaOnChannel(channelId: Int): Boolean {
        return adsLocalSource.isNeedSendVitrinaOnChannel(channelId)
    }

    override fun allowShowMidrollOnThisChannel(channelId: Int): Boolean {
        return adsLocalSource.allowShowMidrollOnThisChannel(channelId)
    }

    override suspend fun getMidRollsAvailable(channelId: Int): Boolean {
        return adsLocalSource.getMidRollsAvailable(channelId)
    }

    override suspend fun getPostRollPattern(channelId: Int): PostRollDataPattern {
        return adsLocalSource.getPostRollPattern(channelId) ?: run {
            adsRemoteSource.updateIfNeeded()
            PostRollDataPattern()
        }
    }

    /**
     * Uses the same gated path as the empty-result checks, so within the hour window after a load
     * it does nothing.
     */
    override fun repeatedLoadAds() {
        adsRemoteSource.updateIfNeeded()
    }

    /**
     * Bypasses the hour window but still does nothing while a load is in progress.
     */
    override fun loadingWithoutTimeout(integer: Int?) {
        adsRemoteSource.loadingWithoutTimeout(integer)
    }

    /**
     * Only an empty list requests a refresh; the list is returned unchanged either way.
     */
    private fun <T> checkLoadList(list: List<T>): List<T> {
        if (list.isEmpty()) adsRemoteSource.updateIfNeeded()
        return list
    }

    /**
     * The check runs inside map, so it happens for each emission when the flow is collected, not
     * when this method is called, and separately for every collector.
     */
    private fun <T> mapWithCheckLoad(flow: Flow<List<T>>): Flow<List<T>> = flow.map { value ->
        if (value.isEmpty()) {
            adsRemoteSource.updateIfNeeded()
        }
        value
    }
}

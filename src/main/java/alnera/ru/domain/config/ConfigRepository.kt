/*
 * Contract for loading remote configuration and reading the parts derived from it: ads, banners,
 * midrolls, packs, payments, documents, teleport data and activation or timing values.
 * downloadInformation and forceUpdateConfig start loading, each with an optional callback. The
 * getters expose results through several types. A Single gives one value and a Flowable can emit
 * repeatedly. Coroutine Flow and LiveData serve observers, and a few getters return plain values
 * synchronously.
 */
package alnera.ru.domain.config

import androidx.lifecycle.LiveData
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.config.AdsBeatData
import alnera.ru.domain.models.config.AdsBeatGlobalData
import alnera.ru.domain.models.config.AdsChannelData
import alnera.ru.domain.models.config.AdsChannelsDefaultsData
import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.AdsTeletargetData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.DocsData
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PacksChannelData
import alnera.ru.domain.models.config.PaymentData
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.requests.ConfigInterface
import alnera.ru.domain.requests.RequestInterface

public interface ConfigRepository {
    /**
     * The callback defaults to null, so a caller can start the download without being notified of
     * its outcome.
     */
    public fun downloadInformation(requestInterface: RequestInterface<String>? = null)

    /**
     * This takes a ConfigInterface callback, unlike downloadInformation, which takes
     * RequestInterface<String>.
     */
    public fun forceUpdateConfig(requestInterface: ConfigInterface? = null)

    public fun getUserMinutes(): Single<Int>

    /**
     * Gives the same value type as getUserMinutes, but as a Flowable that may emit more than once
     * rather than a Single that emits once.
     */
    public fun getUserMinutesFlowable(): Flowable<Int>
    public fun getNskActivate(): Flowable<Long>

    public fun getVitrinaActivate(): Flowable<Long>

    public fun getVitrinaCacheTime(): Flowable<Long>

    public fun getVitrinaIntervalRequestInterval(): Flowable<Long>

    public fun getPaymentData(): LiveData<List<PaymentData>>

    public fun getShareText(): String

    public fun getYandexSdkUrl(): LiveData<String>

    /**
     * getConfigFlow emits each config wrapped in Data, while this method emits ConfigData
     * directly.
     */
    @Deprecated(message = "Use getConfigFlow instead this method!")
    public fun getConfig(): Flowable<ConfigData>

    public fun getConfigFromCache(): Flowable<ConfigData>

    public fun updateConfigOnResume()

    public fun getBanners(): Flowable<List<AdsData>>

    public fun getPacksData(): Flowable<List<PackData>>

    public fun getChannelsByPackDataId(packDataId: String): Flowable<List<PacksChannelData>>

    public fun getDocsData(): Single<DocsData>

    /**
     * The return type is nullable, so callers must handle a missing email.
     */
    public fun getSubscriptionEmail(): String?

    public fun setSubscriptionEmail(email: String)

    public fun getDefaultAds(): Flowable<List<AdsData>>

    public fun getTargetAds(): Flowable<List<AdsData>>

    public fun getHbbTeletarget(): Flowable<List<AdsData>>

    /**
     * Gson's LinkedTreeMap keeps insertion order, so iterating the map gives entries in the order
     * they were put in.
     */
    public fun getChannelsPatterns(): Flowable<LinkedTreeMap<String, AdsChannelData>>

    public fun getDefaultChannelsPattern(): Flowable<AdsChannelsDefaultsData>

    public fun getEpgCategoryFlowable(): Flowable<List<Long>>

    public fun getMediascopeActivate(): Flowable<Long>

    public fun getAdsBeatsFlowable(): Flowable<List<AdsBeatData>>

    /**
     * Gives a single snapshot of the global data, while getAdsBeatGlobalFlowable below can emit
     * updates.
     */
    public fun getAdsBeatGlobal(): Single<AdsBeatGlobalData>

    public fun getAdsBeatGlobalFlowable(): Flowable<AdsBeatGlobalData>

    public fun getAdsBeat(id: String): Single<AdsBeatData>

    public fun getAllMidrolls(): Flowable<List<AdsData>>

    public fun getTargetMidrolls(): Flowable<List<AdsData>>

    /**
     * This returns a coroutine Flow, not an Rx type, so it must be collected from a coroutine.
     */
    public fun channelInMidRollChannels(id: String): Flow<Long>

    /**
     * Gives one Boolean stream per channel id, and the stream can emit again if the answer
     * changes.
     */
    public fun isMidrollEnabledForChannelId(channelId: String): Flowable<Boolean>

    public fun getAllWithTarget(): Flowable<List<AdsData>>

    public fun setMobilePriority(enabled: Boolean)

    /**
     * This is a coroutine Flow of Long values, so it is collected like channelInMidRollChannels.
     */
    public fun getTimeDiff(): Flow<Long>

    public fun getTeleportData(): Flowable<List<TeleportData>>

    public fun getAdsTeletarget(): Flowable<List<AdsTeletargetData>>

    /**
     * The element type is nullable, so collectors must handle null emissions.
     */
    public fun getLimeEventsUrl(): Flow<String?>

    /**
     * Each emission is a Data wrapper around ConfigData rather than the bare config.
     */
    public fun getConfigFlow(): Flowable<Data<ConfigData>>
}

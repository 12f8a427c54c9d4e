/*
 * Serves configuration, ad, pack, payment and teleport data to the domain layer, mostly by
 * returning streams directly from the DAOs and from ConfigLocalSource, and starts remote reloads
 * through ConfigRemoteSource. Share text, subscription email and mobile priority go through
 * PresetsRepository, and info loading goes through InfoRepository. getConfigFlow ties the local
 * config stream to a shared counter, so its result is worked out again whenever counterSubject
 * emits, and it may start a remote load itself. A coroutine started at construction reloads the
 * config on each VPN status change. Instances are meant to come from getInstance, which caches the
 * first one it builds.
 */
package alnera.ru.data.repository.config

import androidx.lifecycle.LiveData

import com.google.gson.internal.LinkedTreeMap

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import alnera.ru.data.VpnStatusChangeReceiver
import alnera.ru.data.local.AdsBeatDao
import alnera.ru.data.local.AdsBeatGlobalDao
import alnera.ru.data.local.AdsDao
import alnera.ru.data.local.AdsTeletargetDao
import alnera.ru.data.local.AutoPauseDao
import alnera.ru.data.local.ConfigDao
import alnera.ru.data.local.MidrollChannelsDao
import alnera.ru.data.local.PacksDao
import alnera.ru.data.local.PaymentDao
import alnera.ru.data.local.TeleportDao
import alnera.ru.data.models.ShareTextData
import alnera.ru.data.repository.BaseRepository
import alnera.ru.domain.Converters
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.info.InfoRepository
import alnera.ru.domain.models.ConditionsData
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
import alnera.ru.domain.utils.models.Configuration

/**
 * Implements ConfigRepository on top of BaseRepository; conditions is passed only to the base
 * class and is not stored in any property here.
 */
class ConfigRepositoryImpl(
    private val configDao: ConfigDao,
    private val adsDao: AdsDao,
    private val presetsRepository: PresetsRepository,
    conditions: ConditionsData,
    private val infoRepository: InfoRepository,
    private val midrollChannelsDao: MidrollChannelsDao,
    private val adsBeatDao: AdsBeatDao,
    private val adsBeatGlobalDao: AdsBeatGlobalDao,
    private val packsDao: PacksDao,
    private val paymentDao: PaymentDao,
    private val adsTeletargetDao: AdsTeletargetDao,
    private val configLocalSource: ConfigLocalSource,
    private val configRemoteSource: ConfigRemoteSource,
    private val configuration: Configuration,
    private val shareTextData: ShareTextData,
    private val vpnStatusChangeReceiver: VpnStatusChangeReceiver,
    private val autoPauseDao: AutoPauseDao,
    private val teleportDao: TeleportDao
) : BaseRepository(presetsRepository, conditions),
    ConfigRepository {

        override fun getAdsBeatGlobalFlowable(): Flowable<AdsBeatGlobalData> {
            return adsBeatGlobalDao.getAdsBeatGlobalFlowable()
        }

    // перезагрузка конфига при смене статуса VPN
    init {
        // The scope runs on the IO dispatcher and is tied to no lifecycle, so collection lasts as
        // long as the flow keeps emitting. Each VPN status emission calls forceUpdateConfig with
        // no callback. An emission that arrives while a load is already running is dropped, so a
        // burst of status changes during a load adds no extra requests.
        CoroutineScope(Dispatchers.IO).launch {
            vpnStatusChangeReceiver.vpnConnectStatus.collect {
                if (!configRemoteSource.isConfigLoadingNow()) {
                    forceUpdateConfig()
                }
            }
        }
    }

    /**
     * Used only by getEpgCategoryFlowable to turn the stored category string into a list of ids.
     */
    private val converters = Converters()

    companion object {
        var configRepository: ConfigRepository? = null
        // Pushing any Long into this subject makes the combiner in getConfigFlow run again. The
        // value itself is ignored there, so it acts only as a refresh signal. A PublishSubject
        // keeps no value, so anything pushed before a subscriber exists is lost.
        internal val counterSubject: PublishSubject<Long> = PublishSubject.create()

        // LATEST keeps only the newest pending signal under backpressure. startWith(0L) gives
        // combineLatest a first value, so config emissions are not held back until the first push.
        private val epgRequestCounter: Flowable<Long> =
            counterSubject.toFlowable(BackpressureStrategy.LATEST)
                .startWith(0L)

        // Returns the cached instance if one exists; otherwise it builds one from the arguments
        // and stores it. After the first call every argument is ignored, so passing different
        // dependencies later has no effect.
        fun getInstance(
            configDao: ConfigDao,
            adsDao: AdsDao,
            presetsRepository: PresetsRepository,
            conditions: ConditionsData,
            infoRepository: InfoRepository,
            midrollChannelsDao: MidrollChannelsDao,
            adsBeatDao: AdsBeatDao,
            adsBeatGlobalDao: AdsBeatGlobalDao,
            packsDao: PacksDao,
            paymentDao: PaymentDao,
            adsTeletargetDao: AdsTeletargetDao,
            configLocalSource: ConfigLocalSource,
            configRemoteSource: ConfigRemoteSource,
            configuration: Configuration,
            shareTextData: ShareTextData,
            vpnStatusChangeReceiver: VpnStatusChangeReceiver,
            autoPauseDao: AutoPauseDao,
            teleportDao: TeleportDao
        ): ConfigRepository {
            configRepository?.let {
                return it
            }

            configRepository = ConfigRepositoryImpl(
                configDao = configDao,
                adsDao = adsDao,
                presetsRepository = presetsRepository,
                conditions = conditions,
                infoRepository = infoRepository,
                midrollChannelsDao = midrollChannelsDao,
                adsBeatDao = adsBeatDao,
                adsBeatGlobalDao = adsBeatGlobalDao,
                packsDao = packsDao,
                paymentDao = paymentDao,
                adsTeletargetDao = adsTeletargetDao,
                configLocalSource = configLocalSource,
                configRemoteSource = configRemoteSource,
                configuration = configuration,
                shareTextData = shareTextData,
                vpnStatusChangeReceiver = vpnStatusChangeReceiver,
                autoPauseDao = autoPauseDao,
                teleportDao = teleportDao
            )
            return configRepository!!
        }
    }

    override fun getTargetMidrolls(): Flowable<List<AdsData>> = adsDao.getTargetMidrolls()


    /**
     * Stored share text wins when it is non-empty. Otherwise the five shareTextData fields are
     * joined in the order they are appended, and null fields add nothing. If every field is null,
     * the result is an empty string.
     */
    override fun getShareText(): String {
            var text = presetsRepository.getShareText()
            if (text.isNullOrEmpty()) {
                text = StringBuilder().apply {
                    append(shareTextData.shareRecommendationText ?: "")
                    append(shareTextData.shareGooglePlay ?: "")
                    append(shareTextData.shareAppStore ?: "")
                    append(shareTextData.shareAppGallery ?: "")
                    append(shareTextData.shareRuStore ?: "")
                }.toString()
            }
            return text
        }

    override fun getAdsTeletarget(): Flowable<List<AdsTeletargetData>> = adsTeletargetDao.getAdsTeletargetData()

    override fun isMidrollEnabledForChannelId(channelId: String): Flowable<Boolean> {
        // A count of zero maps to false and any positive count maps to true; the stream re-emits
        // whenever the DAO stream does.
        return midrollChannelsDao.getChannelIdCount(channelId).map { it > 0 }
    }

    /**
     * Unlike isMidrollEnabledForChannelId, this exposes the raw Long from the DAO rather than a
     * Boolean.
     */
    override fun channelInMidRollChannels(channelId: String): Flow<Long> {
        return midrollChannelsDao.containsChannel(channelId)
    }

    override fun getPacksData(): Flowable<List<PackData>> = packsDao.getPacksData()

    override fun getPaymentData(): LiveData<List<PaymentData>> = paymentDao.getPaymentData()


    /**
     * Email, mobile priority and share text live in PresetsRepository, not in the config tables.
     */
    override fun getSubscriptionEmail(): String? = presetsRepository.getSubscriptionEmail()

    override fun setSubscriptionEmail(email: String) {
        presetsRepository.setSubscriptionEmail(email)
    }

    override fun getAdsBeatsFlowable(): Flowable<List<AdsBeatData>> = adsBeatDao.getAdsBeatsFlowable()

    override fun setMobilePriority(mobilePriority: Boolean) {
        presetsRepository.setMobilePriority(mobilePriority)
    }

    override fun getAdsBeat(channelId: String): Single<AdsBeatData> {
        return adsBeatDao.getAdsBeat(channelId)
    }

    override fun getAdsBeatGlobal(): Single<AdsBeatGlobalData> = adsBeatGlobalDao.getAdsBeatGlobal()

    override fun getConfig(): Flowable<ConfigData> = configDao.getConfigFlowable()

    override fun getConfigFlow(): Flowable<Data<ConfigData>> {


            // Emits one Data value for each combination of the latest local config list and the
            // latest counter value. Only the first list element is used, so extra rows are
            // ignored. With no row and loading not allowed, the result is Loading while a load is
            // running and Empty otherwise. If loading is allowed, the combiner starts loadConfig
            // as a side effect and reports Loading. That side effect repeats on every empty-list
            // emission and every counter tick for as long as loading stays allowed.
            return Flowable.combineLatest(
                configLocalSource.config,
                epgRequestCounter
            ) { configList: List<ConfigData>, _: Long ->
                val config = configList.firstOrNull()

                if (config != null) {
                    Data.Info(config)
                } else if (!configRemoteSource.isConfigCanLoading) {
                    if (configRemoteSource.isConfigLoadingNow()) {
                        Data.Loading
                    } else Data.Empty
                } else {
                    configRemoteSource.loadConfig()
                    Data.Loading
                }
            }
        }

    override fun getAllWithTarget(): Flowable<List<AdsData>> = adsDao.getAllWithTarget()

    override fun getConfigFromCache(): Flowable<ConfigData> = configDao.getConfig()

    /**
     * An empty result, such as before any config row exists, becomes 0 instead of an error;
     * getUserMinutesFlowable below applies the same rule.
     */
    override fun getUserMinutes(): Single<Int> = configDao.getUserMinutes().map {
            it.firstOrNull() ?: 0
        }

    override fun getUserMinutesFlowable(): Flowable<Int> = configDao.getUserMinutesFlowable().map {
            it.firstOrNull() ?: 0
        }

    /**
     * Treats the stored value as minutes and converts it to milliseconds: 3 becomes 3 * 60 * 1000
     * = 180000, and a null value becomes 0.
     */
    override fun getTimeDiff(): Flow<Long> = configDao.getTimeDiff().map {
            it?.times(60 * 1000) ?: 0L
        }

    /**
     * An empty string is turned into null, so callers only need to test for null; a null value
     * passes through unchanged.
     */
    override fun getLimeEventsUrl(): Flow<String?> = configDao.getLiveEventsUrl()
            .map { if (it == "") null else it }

    /**
     * Both subscription and delivery run on the IO scheduler, so callers must switch threads
     * themselves before touching the UI.
     */
    override fun getDocsData(): Single<DocsData> = configLocalSource.docs
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    /**
     * Unlike updateConfigOnResume, this does not check whether a load is already running, so it
     * can start a second request. The optional callback is passed straight to the remote source.
     */
    override fun forceUpdateConfig(configInterface: ConfigInterface?) {
        configRemoteSource.loadConfig(configInterface)
    }

    /**
     * Only the first stored string is parsed. With no rows, or when the first row is null, the
     * stream emits an empty list.
     */
    override fun getEpgCategoryFlowable(): Flowable<List<Long>> = configDao.getEpgCategoryFlowable().map { epgCategoryStrList ->
            epgCategoryStrList.firstOrNull()?.let { converters.toEpgCategory(it) }
                ?: emptyList()
        }

    override fun updateConfigOnResume() {
        // Skips the request while a load is running, so repeated resumes do not stack requests.
        if (!configRemoteSource.isConfigLoadingNow()) {
            configRemoteSource.loadConfig()
        }
    }

    /**
     * The optional callback is handed to InfoRepository unchanged.
     */
    override fun downloadInformation(requestInterface: RequestInterface<String>?) {
        infoRepository.loadInfo(requestInterface)
    }

    override fun getAllMidrolls(): Flowable<List<AdsData>> = adsDao.getAllMidrolls()

    override fun getTargetAds(): Flowable<List<AdsData>> = adsDao.getAllTargetPrerolls()

    override fun getBanners(): Flowable<List<AdsData>> = adsDao.getBanners()

    override fun getDefaultAds(): Flowable<List<AdsData>> = adsDao.getAllDefaultAds()

    /**
     * The cast is unchecked because of generic erasure: it changes only the static type and
     * performs no runtime check on the values.
     */
    override fun getYandexSdkUrl(): LiveData<String> = @Suppress("UNCHECKED_CAST") (configDao.getYandexSdkUrl() as LiveData<String>)

    // версия, оканчивающаяся на цифру и "H", считается сборкой для Huawei
    private fun isHuawei(): Boolean {
        val versionName = getVersionName()
        // Example: "1.2.3H" gives penultimate "3", which parses, and last "H", so the result is
        // true. "1.2.3" ends in "3" and gives false, and "1.2.xH" fails the parse and gives false.
        val penultimate = versionName[versionName.lastIndex - 1].toString()
        val last = versionName[versionName.lastIndex].toString()
        try {
            penultimate.toInt()
        } catch (e: Exception) {
            return false
        }
        return last == "H"
    }

    override fun getChannelsByPackDataId(id: String): Flowable<List<PacksChannelData>> {
        // Huawei builds get a single empty list that then completes, instead of a live DAO stream.
        return if (isHuawei()) {
            Flowable.just(emptyList())
        } else {
            packsDao.getChannelsByPackDataId(id)
        }
    }

    override fun getDefaultChannelsPattern(): Flowable<AdsChannelsDefaultsData> = configDao.getDefaultChannelsPattern()

    // поток, который ничего не отправляет и не завершается
    override fun getChannelsPatterns(): Flowable<LinkedTreeMap<String, AdsChannelData>> = Flowable.create<LinkedTreeMap<String, AdsChannelData>>({ }, BackpressureStrategy.BUFFER)

    override fun getHbbTeletarget(): Flowable<List<AdsData>> = adsDao.getHbbTeletarget()

    /**
     * This getter and the activation and timing getters below pass DAO streams through without
     * mapping, and unlike getUserMinutesFlowable they apply no fallback value.
     */
    override fun getNskActivate(): Flowable<Long> = configDao.getNskActivate()

    override fun getVitrinaActivate(): Flowable<Long> = configDao.getVitrinaActivate()

    override fun getVitrinaCacheTime(): Flowable<Long> = configDao.getVitrinaCacheTime()

    override fun getVitrinaIntervalRequestInterval(): Flowable<Long> = configDao.getVitrinaIntervalRequestInterval()

    override fun getMediascopeActivate(): Flowable<Long> = configDao.getMediascopeActivate()

    override fun getTeleportData(): Flowable<List<TeleportData>> {
        return teleportDao.getTeleportState()
    }

}

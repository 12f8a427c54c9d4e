/*
 * Forwards config, payment, pack and ad queries to ConfigRepository, and for ads it subscribes to
 * several repository streams and writes each result into a caller's AdsDataManager or
 * MidrollDataManager. Both getAdsData and getMidrollsData subscribe and observe on the io
 * scheduler, so every manager field is assigned off the main thread. Error handlers either fill
 * fields with empty defaults or only log. Subscriptions from getAdsData go into the caller's
 * CompositeDisposable, while midroll and banner subscriptions live in this class's own containers
 * and are cleared at the start of each new call. getConfigOnce reduces the config stream to one
 * result that is not Loading.
 */
package alnera.ru.domain.config

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.internal.LinkedTreeMap

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.Flow

import alnera.ru.domain.models.Data
import alnera.ru.domain.models.config.AdsBeatData
import alnera.ru.domain.models.config.AdsBeatGlobalData
import alnera.ru.domain.models.config.AdsChannelsDefaultsData
import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.AdsTeletargetData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PacksChannelData
import alnera.ru.domain.models.config.PaymentData
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.requests.ConfigInterface
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.LogD
import alnera.ru.domain.utils.ads.AdsDataManager
import alnera.ru.domain.utils.ads.MidrollDataManager

class ConfigUseCase(private val configRepository: ConfigRepository) {

    /**
     * Cleared at the start of each getMidrollsData call, so only the most recently passed
     * MidrollDataManager keeps receiving updates; nothing else in this class disposes it.
     */
    private val midrollsConfigCD = CompositeDisposable()
    /**
     * Cleared at the start of each getBanners call, so a LiveData returned earlier stops getting
     * new values once getBanners is called again.
     */
    private val bannersCD = CompositeDisposable()

    fun getShareText(): String {
        return configRepository.getShareText()
    }

    fun getYandexSdkUrl(): LiveData<String> {
        return configRepository.getYandexSdkUrl()
    }

    fun getChannelsByPackDataId(id: String): Flowable<List<PacksChannelData>> {
        return configRepository.getChannelsByPackDataId(id)
    }

    fun getPaymentData(): LiveData<List<PaymentData>> {
        return configRepository.getPaymentData()
    }

    fun getTeleportData(): Flowable<List<TeleportData>> {
        return configRepository.getTeleportData()
    }

    fun getVitrinaCacheTime(): Flowable<Long> {
        return configRepository.getVitrinaCacheTime()
    }

    fun getVitrinaIntervalFlow(): Flowable<Long> {
        return configRepository.getVitrinaIntervalRequestInterval()
    }

    fun loadConfig(tz: String, configInterface: ConfigInterface) {
        configRepository.forceUpdateConfig(configInterface)
    }

    fun getAdsBeat(channelId: String): Single<AdsBeatData> {
        return configRepository.getAdsBeat(channelId)
    }

    fun getAdsBeatGlobal(): Single<AdsBeatGlobalData> {
        return configRepository.getAdsBeatGlobal()
    }

    fun setSubscriptionEmail(email: String) {
        configRepository.setSubscriptionEmail(email)
    }

    fun getSubscriptionEmail(): String? {
        return configRepository.getSubscriptionEmail()
    }

    /**
     * requestInterface defaults to null and is handed to the repository as is.
     */
    fun loadInfo(requestInterface: RequestInterface<String>? = null) {
        configRepository.downloadInformation(requestInterface)
    }

    /**
     * Starts six independent subscriptions, each filling a different part of the manager. They can
     * finish in any order, and each emission overwrites the matching field.
     */
    fun getAdsData(manager: AdsDataManager, compositeDisposable: CompositeDisposable) {
        // Config supplies the pattern maps and replacement params, while the five list streams
        // below supply the ad lists.
        val configDisposable = configRepository.getConfig()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { config -> acceptAdsConfig(manager, config) },
                { error -> handleAdsConfigError(manager, error) }
            )

        val allAdsDisposable = configRepository.getAllWithTarget()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { allAds -> acceptAllAdsData(manager, allAds) },
                { error -> handleAllAdsError(manager, error) }
            )

        val targetPrerollDisposable = configRepository.getTargetAds()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { targetPreroll -> acceptTargetPrerollList(manager, targetPreroll) },
                { error -> handleTargetPrerollError(manager, error) }
            )

        val defaultAdsDisposable = configRepository.getDefaultAds()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { defaultAds -> acceptDefaultAdsList(manager, defaultAds) },
                { error -> handleDefaultAdsError(manager, error) }
            )

        val adsTeletargetDisposable = configRepository.getAdsTeletarget()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { teletarget -> acceptAdsTeletarget(manager, teletarget) },
                { error -> handleAdsTeletargetError(manager, error) }
            )

        val adsTeletargetBlockDisposable = configRepository.getHbbTeletarget()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { teletargetBlock -> acceptTeletargetBlock(manager, teletargetBlock) },
                { error -> handleTeletargetBlockError(manager, error) }
            )

        // Lifetime belongs to the caller: disposing its container stops all six updates. Each call
        // adds six more subscriptions and disposes none that are already there.
        compositeDisposable.addAll(
            configDisposable,
            allAdsDisposable,
            targetPrerollDisposable,
            defaultAdsDisposable,
            adsTeletargetDisposable,
            adsTeletargetBlockDisposable
        )
    }

    // Методы для обработки событий AdsDataManager
    private fun acceptTargetPrerollList(manager: AdsDataManager, list: List<AdsData>) {
        manager.apply {
            // Copies into a new ArrayList, so the manager holds its own list instance rather than
            // the repository's.
            targetPrerollList = ArrayList(list)
        }
    }

    private fun handleTargetPrerollError(manager: AdsDataManager, error: Throwable) {
        // In Rx, an error ends this subscription, so the empty list stays until getAdsData is
        // called again. Unlike the other handlers, this failure is not logged.
        manager.targetPrerollList = ArrayList()
    }

    private fun acceptDefaultAdsList(manager: AdsDataManager, list: List<AdsData>) {
        manager.defaultAdsList = ArrayList(list)
    }

    private fun handleDefaultAdsError(manager: AdsDataManager, error: Throwable) {
        // The number tags which stream failed (#1 config, #2 all ads, #3 default ads, #4
        // teletarget, #5 teletarget block), and the hashCode tells managers apart.
        Log.d("AdsDataManager", "#3 hashCode: ${manager.hashCode()}")
        manager.defaultAdsList = ArrayList()
    }

    private fun acceptTeletargetBlock(manager: AdsDataManager, list: List<AdsData>) {
        manager.apply {
            // This list comes from getHbbTeletarget, not getAdsTeletarget.
            teletargetAdsBlockList = ArrayList(list)
        }
    }

    private fun handleTeletargetBlockError(manager: AdsDataManager, error: Throwable) {
        Log.d("AdsDataManager", "#5 hashCode: ${manager.hashCode()}")
        manager.teletargetAdsBlockList = ArrayList()
    }

    private fun acceptAdsTeletarget(manager: AdsDataManager, list: List<AdsTeletargetData>) {
        manager.apply {
            adsTeletargetList = ArrayList(list)
        }
    }

    private fun handleAdsTeletargetError(manager: AdsDataManager, error: Throwable) {
        Log.d("AdsDataManager", "#4 hashCode: ${manager.hashCode()}")
        manager.adsTeletargetList = ArrayList()
    }

    private fun acceptAllAdsData(manager: AdsDataManager, list: List<AdsData>) {
        manager.apply {
            allAdsList = ArrayList(list)
        }
    }

    private fun handleAllAdsError(manager: AdsDataManager, error: Throwable) {
        Log.d("AdsDataManager", "#2 hashCode: ${manager.hashCode()}")
        manager.allAdsList = ArrayList()
    }

    private fun acceptAdsConfig(manager: AdsDataManager, config: ConfigData) {
        // Only these three fields come from config. The ad lists are filled by the other streams
        // in getAdsData.
        manager.channelsPatterns = config.adsChannels
        manager.defaultChannelsPattern = config.adsChannelsDefaults
        manager.adsParamsForReplace = config.adsParamsForReplace
    }

    private fun handleAdsConfigError(manager: AdsDataManager, error: Throwable) {
        // Resets the three config fields and also the all, target preroll and default ad lists.
        // The two teletarget lists keep whatever their own streams last set.
        Log.d("AdsDataManager", "#1 hashCode: ${manager.hashCode()}")
        manager.allAdsList = ArrayList()
        manager.targetPrerollList = ArrayList()
        manager.defaultAdsList = ArrayList()
        // An empty Gson LinkedTreeMap is used here, matching the map type that adsChannels
        // carries.
        manager.channelsPatterns = LinkedTreeMap()
        manager.defaultChannelsPattern = AdsChannelsDefaultsData()
        manager.adsParamsForReplace = emptyMap()
    }

    fun getBanners(): LiveData<ArrayList<AdsData>> {
        // A fresh LiveData is made on each call, so observers of an older one see no further
        // values.
        val liveData = MutableLiveData<ArrayList<AdsData>>()
        // Disposes the previous banners subscription before starting a new one, so at most one
        // stays active.
        bannersCD.clear() // очистить перед новым запуском

        val disposable = configRepository.getBanners()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> postBanners(liveData, list) },
                { error -> handleBannersError(liveData, error) }
            )

        bannersCD.add(disposable)
        return liveData
    }

    private fun postBanners(liveData: MutableLiveData<ArrayList<AdsData>>, list: List<AdsData>) {
        // Uses postValue because this callback runs on an io thread, and LiveData.setValue must be
        // called on the main thread.
        liveData.postValue(ArrayList(list))
    }

    private fun handleBannersError(liveData: MutableLiveData<ArrayList<AdsData>>, error: Throwable) {
        // Posts an empty list so observers still receive a value after a failure instead of
        // waiting forever.
        liveData.postValue(ArrayList())
    }

    fun channelInMidRollChannels(channelId: String): Flow<Long> {
        return configRepository.channelInMidRollChannels(channelId)
    }

    fun isMidrollEnabledForChannelId(channelId: String): Flowable<Boolean> {
        return configRepository.isMidrollEnabledForChannelId(channelId)
    }

    fun getPacksData(): Flowable<List<PackData>> {
        return configRepository.getPacksData()
    }

    fun getMidrollsData(manager: MidrollDataManager){
        // Disposing the previous subscriptions first means that switching to another manager stops
        // updates to the old one.
        midrollsConfigCD.clear()

        val configDisposable = configRepository.getConfig()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { config -> applyMidrollConfig(manager, config) },
                { error -> handleMidrollPatternError(manager, error) }
            )

        // Target and all midroll lists arrive separately from the config patterns, so the manager
        // may briefly hold patterns without lists, or the other way round.
        val targetMidrollsDisposable = configRepository.getTargetMidrolls()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> applyTargetMidrolls(manager, list) },
                { error -> handleTargetMidrollsError(manager, error) }
            )

        val allMidrollsDisposable = configRepository.getAllMidrolls()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> applyAllMidrolls(manager, list) },
                { error -> reportMidrollsAllError(error) }
            )

        val adsBeatDisposable = configRepository.getAdsBeatsFlowable()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> applyAdsBeatList(manager, list) },
                { error -> reportAdsBeatError(error) }
            )

        val adsBeatGlobalDisposable = configRepository.getAdsBeatGlobalFlowable()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { adsBeatGlobal -> applyAdsBeatGlobal(manager, adsBeatGlobal) },
                { error -> reportAdsBeatGlobalError(error) }
            )

        // Unlike getAdsData, these go into the class-owned container, so the caller has no handle
        // to dispose them; the next getMidrollsData call clears them.
        midrollsConfigCD.addAll(
            configDisposable,
            targetMidrollsDisposable,
            allMidrollsDisposable,
            adsBeatDisposable,
            adsBeatGlobalDisposable
        )
    }

    private fun applyMidrollConfig(manager: MidrollDataManager, config: ConfigData) {
        manager.apply {
            // midrollPattern is set only on this path. The AdsDataManager config handler has no
            // counterpart for it.
            midrollPattern = config.adsMidrollsPattern
            patterns = config.adsChannels
            defaultPattern = config.adsChannelsDefaults
            adsParamsForReplace = config.adsParamsForReplace
        }
    }

    private fun handleMidrollPatternError(manager: MidrollDataManager, error: Throwable) {
        LogD.e("ConfigUseCase", "Произошла ошибка: ${error.message} | Подставлены стандартные рекламные паттерны")
        // adsParamsForReplace is not reset here, so it keeps its last value from an earlier
        // successful config.
        manager.midrollPattern = mutableMapOf()
        manager.patterns = mutableMapOf()
        manager.defaultPattern = AdsChannelsDefaultsData()
    }

    private fun applyTargetMidrolls(manager: MidrollDataManager, list: List<AdsData>) {
        manager.apply {
            // Stores the received list itself rather than a copy, unlike the AdsDataManager
            // handlers, which wrap the list in a new ArrayList.
            targetMidrolls = list as ArrayList<AdsData>
        }
    }

    private fun handleTargetMidrollsError(manager: MidrollDataManager, error: Throwable) {
        LogD.e("ConfigUseCase", "Произошла ошибка: ${error.message} | Подставлен пустой массив мидроллов ")
        manager.targetMidrolls = ArrayList()
    }

    private fun applyAllMidrolls(manager: MidrollDataManager, list: List<AdsData>) {
        manager.apply {
            allMidrolls = list as ArrayList<AdsData>
        }
    }

    private fun reportMidrollsAllError(error: Throwable) {
        // Only logs the error. The manager's allMidrolls is not touched, so it keeps its last
        // received value.
        LogD.e("ConfigUseCase", "Произошла ошибка: ${error.message} | Подставлен пустой массив рекламы (общий массив)")
    }

    private fun applyAdsBeatList(manager: MidrollDataManager, list: List<AdsBeatData>?) {
        manager.adsBeatDataList = list!!
    }

    private fun reportAdsBeatError(error: Throwable) {
        // Only logs the error. adsBeatDataList keeps its previous value.
        LogD.e("ConfigUseCase", "Произошла ошибка: ${error.message} | Подставлен пустой массив рекламы (общий массив)")
    }

    private fun applyAdsBeatGlobal(manager: MidrollDataManager, adsBeatGlobal: AdsBeatGlobalData?) {
        manager.adsBeatGlobal = adsBeatGlobal!!
    }

    private fun reportAdsBeatGlobalError(error: Throwable) {
        // Only logs the error. adsBeatGlobal keeps its previous value.
        LogD.e("ConfigUseCase", "Произошла ошибка: ${error.message} | Подставлен пустой массив рекламы (общий массив)")
    }

    // --- Работа с конфигурацией по Flow ---

    fun getConfigFlow(): Flowable<Data<ConfigData>> {
        // Returns the raw stream, including Data.Loading states, for callers that want every state
        // change.
        return configRepository.getConfigFlow()
    }

    fun getConfigOnce(): Single<Data<ConfigData>> {
        // Skips Loading items and takes the first other state, then completes. For example,
        // Loading, Loading, then a loaded value yields that value. If the stream completes with
        // only Loading items, Data.Empty is returned. An error from the stream reaches the Single
        // as an error.
        return getConfigFlow()
            .filter { isConfigLoaded(it) }
            .take(1)
            .singleElement()
            .toSingle(Data.Empty)
    }

    private fun isConfigLoaded(configData: Data<ConfigData>): Boolean {
        // Any Data state other than Loading counts as settled, so failure or empty states also end
        // getConfigOnce.
        return configData !is Data.Loading
    }

    fun setMobilePriority(mobilePriority: Boolean) {
        configRepository.setMobilePriority(mobilePriority)
    }

    fun updateConfigIfNeeded() {
        // Whether a reload actually happens is decided by updateConfigOnResume in the repository.
        // This method only forwards the call.
        configRepository.updateConfigOnResume()
    }
}

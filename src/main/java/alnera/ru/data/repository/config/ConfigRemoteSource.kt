/*
 * Fetches the remote config and stores it, falling back to an emergency config server when the
 * main request fails and emergency mode is available. loadConfig sends the request; each success
 * goes through configReceived, which writes values to presetsRepository and starts a chain of DAO
 * writes on the io scheduler. The loading flags live in the companion object, so all instances
 * share them. isConfigLoadingNow is set when a request starts and cleared on every path that ends
 * it. Paths that end without a config also push a timestamp into
 * ConfigRepositoryImpl.counterSubject, and isConfigCanLoading allows a reload only 30 minutes
 * after the last start.
 */
package alnera.ru.data.repository.config

import android.annotation.SuppressLint

import io.reactivex.schedulers.Schedulers

import kotlin.math.abs

import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.data.Mappers
import alnera.ru.data.client.ApiClient
import alnera.ru.data.local.AdsBeatDao
import alnera.ru.data.local.AdsBeatGlobalDao
import alnera.ru.data.local.AdsDao
import alnera.ru.data.local.AdsTeletargetDao
import alnera.ru.data.local.AutoPauseDao
import alnera.ru.data.local.ConfigDao
import alnera.ru.data.local.DocsDao
import alnera.ru.data.local.MidrollChannelsDao
import alnera.ru.data.local.PacksChannelDao
import alnera.ru.data.local.PacksDao
import alnera.ru.data.local.PaymentDao
import alnera.ru.data.local.TeleportDao
import alnera.ru.data.remote.ConfigService
import alnera.ru.data.remote.emergency.EmergencyConfigService
import alnera.ru.data.repository.BaseRemoteSource
import alnera.ru.data.requests.RequestCallback
import alnera.ru.data.utils.AdsSorter
import alnera.ru.data.utils.EmergencyMode
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.PacksChannelData
import alnera.ru.domain.requests.ConfigInterface
import alnera.ru.domain.utils.LogD
import alnera.ru.domain.utils.TimeEpg
import alnera.ru.domain.utils.models.Configuration

import tv.alnera.vitrinaevents.TechAnalytics

/**
 * The first three parameters go to BaseRemoteSource. Each DAO saves one slice of the received
 * ConfigData in configReceived.
 */
class ConfigRemoteSource(
    internal val presetsRepository: PresetsRepository,
    private val languageUseCase: LanguageUseCase,
    private val conditionsData: ConditionsData,
    private val xLHDAgent: String,
    private val rfcUserAgent: String,
    private val statisticSingleton: StatisticSingleton,
    private val configuration: Configuration,
    private val adsBeatDao: AdsBeatDao,
    private val adsBeatGlobalDao: AdsBeatGlobalDao,
    private val adsTeletargetDao: AdsTeletargetDao,
    private val configDao: ConfigDao,
    private val adsDao: AdsDao,
    private val midrollChannelsDao: MidrollChannelsDao,
    private val packsDao: PacksDao,
    private val paymentDao: PaymentDao,
    private val packsChannelDao: PacksChannelDao,
    private val docsDao: DocsDao,
    private val mainDomain: String,
    private val autoPauseDao: AutoPauseDao,
    private val teleportDao: TeleportDao,
) : BaseRemoteSource(
    presetsRepository,
    conditionsData,
    configuration
) {
    // Fallback request to the emergency config server, done at most once until it succeeds
    @SuppressLint("CheckResult")
    private fun callEmergencyRequest() {
        // After an emergency config has been received, later main-server failures skip this call
        // and just end the loading state, like a plain failure.
        if (!EmergencyMode.INSTANCE.isEmergencyConfigReceived) {
            // The service is built on each call against the EMERGENCY base url, not mainDomain.
            val emergencyService = ApiClient(presetsRepository = presetsRepository, mainDomain = mainDomain).getRetrofit(ApiClient.BaseUrl.EMERGENCY)
                .create(EmergencyConfigService::class.java)
            LogD.d("API_REQUESTS", "Запрос на [АВАРИЙНЫЙ] v4/config [ОТПРАВЛЕН]")

            // Only the RFC user-agent header and the application id are sent, without the
            // timezone, language or install timestamp used by loadConfig.
            emergencyService.load(
                ApiClient.getRfcOnlyHeaderMap(rfcUserAgent),
                conditionsData.applicationId
            ).enqueue(object : RequestCallback<ConfigData>() {
                override fun onFailure(errorData: ErrorData) {
                    statisticSingleton.sendConnectClientSettings(
                        "https://emergency-config.example/api/v4/",
                        false,
                        errorData.errorMessage
                    )
                    // The emission tells listeners the attempt ended with no new config. The flags
                    // are reset so a later loadConfig can start.
                    ConfigRepositoryImpl.counterSubject.onNext(System.currentTimeMillis())
                    isConfigRequestedFirstTime = true
                    isConfigLoadingNow = false
                    LogD.d("API_REQUESTS", "Запрос на [АВАРИЙНЫЙ] v4/config [ОШИБКА: ${errorData.errorMessage}]")
                }

                override fun onSuccess(data: ConfigData, code: Int) {
                    // The flag is set before configReceived, so any later failure goes to the else
                    // branch below instead of calling this server again.
                    EmergencyMode.INSTANCE.isEmergencyConfigReceived = true
                    statisticSingleton.sendConnectClientSettings("https://emergency-config.example/api/v4/", true, null)
                    configReceived(data)
                }

            })
        } else {
            // This is the same cleanup as the non-emergency failure branch in loadConfig.
            isConfigRequestedFirstTime = true
            isConfigLoadingNow = false
            ConfigRepositoryImpl.counterSubject.onNext(System.currentTimeMillis())
        }
    }

    /**
     * Both the main and emergency success callbacks call this. It sets isConfigRequestedFirstTime
     * first, saves presets synchronously and starts the DB writes asynchronously. It clears
     * isConfigLoadingNow only at the end and never emits to counterSubject.
     */
    internal fun configReceived(data: ConfigData) {
        isConfigRequestedFirstTime = true
        LogD.d("API_REQUESTS", "Запрос на v4/config [ПОЛУЧЕН], $data")
        saveRegionName(data)

        presetsRepository.saveDefaultVpaidUrl(data.vpaid.defaultPageUrl)
        presetsRepository.saveChannelsVpaidUrl(HashMap(data.vpaid.channels))
        presetsRepository.saveChromecastId(data.chromecastId)
        // A null channel list is saved as an empty list.
        presetsRepository.saveTvisChannels(data.tvisEnabledChannels ?: listOf())
        presetsRepository.setShareText(data.shareText)

        // If currentTime is absent, user minutes and the time error are not updated here.
        // TechAnalytics gets the offset in seconds, so 180 minutes becomes 10800.
        data.currentTime?.let {
            presetsRepository.saveUserMinutes(TimeEpg.getMinutesTimeZone(it.time.toString()))
            data.userMinutes = TimeEpg.getMinutesTimeZone(it.time.toString()).toInt()
            TechAnalytics.setUserTimeErrorSec(TimeEpg.getMinutesTimeZone(it.time.toString()).toLong() * 60)
        }

        // AdsSorter combines the preroll, midroll and banner lists under conditionsData before
        // adsDao stores the result.
        val ads = AdsSorter.getAds(
            data.ads,
            data.adsMidroll,
            data.adsBanners,
            conditionsData
        )

        // apply sets packId on the channel objects inside data.packs, so packsDao.update below
        // sees the same tagged objects.
        val packsChannels = mutableListOf<PacksChannelData>()
        data.packs.forEach { pack ->
            val channelsList = pack.channels.map { channel ->
                channel.apply { packId = pack.packId }
            }
            packsChannels.addAll(channelsList)
        }

        // The writes run in this order, each only after the previous one completes. If one fails,
        // the rest are skipped and the error is only logged. Because the chain runs on io, this
        // method returns and saves the presets below before the database is updated.
        adsBeatDao.saveAdsBeats(data.adsBeats)
            .andThen(adsBeatGlobalDao.saveAdsBeatGlobal(data.adsBeatGlobal))
            .andThen(adsTeletargetDao.saveAdsTeletargetData(data.adsTeletarget))
            .andThen(configDao.update(data))
            .andThen(adsDao.update(ads))
            .andThen(midrollChannelsDao.replace(Mappers.mapLongListToMidrollChannelsDataList(data.midrollChannels)))
            .andThen(packsDao.update(data.packs))
            .andThen(paymentDao.update(data.payment))
            .andThen(packsChannelDao.update(packsChannels))
            .andThen(docsDao.update(data.docsData))
            .andThen(autoPauseDao.update(data.autoPause))
            .andThen(teleportDao.update(data.teleportState))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({}, { e -> LogD.d("API_REQUESTS", "Сохранение v4/config [ОШИБКА: ${e.message}]") })

        presetsRepository.savePaymentUrl(data.payment.paymentMethodUrl)
        presetsRepository.setIsoRegion(data.region.regionIso)
        TechAnalytics.updateUserRegionIfNeeded(data.region.regionIso)
        // These values are multiplied from seconds to milliseconds, so an epgTimer of 5 is saved
        // as 5000.
        presetsRepository.saveAdsTimeout(data.adsGlobal.preroll.epgTimer.toInt() * 1000)
        presetsRepository.saveAdsOtherTimeout(data.adsGlobal.preroll.otherAdsTimer.toInt() * 1000)
        presetsRepository.saveAdsIsFirst(data.adsGlobal.preroll.skipFirst)
        // This saves again the same user minutes already saved above when currentTime was present.
        data.currentTime?.let { presetsRepository.saveUserMinutes(TimeEpg.getMinutesTimeZone(it.time.toString())) }
        presetsRepository.saveUserTimeZone(TimeEpg.getTimeZone())
        // The flag is cleared while the DAO writes may still be in flight.
        isConfigLoadingNow = false
    }

    /**
     * The name is looked up from the stored user region in the config's region list. If the lookup
     * throws, configuration.regionNotSendName is saved instead.
     */
    private fun saveRegionName(data: ConfigData) {
        val regionInfo = UserRegionData(
            presetsRepository.getUserRegion(),
            data.region.code,
            data.regions
        )
        val regionName = try {
            regionInfo.getRegionFromRegionCode(regionInfo.userRegion).name
        } catch (e: Exception) {
            configuration.regionNotSendName
        }
        presetsRepository.saveRegionName(regionName)
    }

    fun isConfigLoadingNow(): Boolean = isConfigLoadingNow

    /**
     * The method checks neither isConfigLoadingNow nor isConfigCanLoading, so callers must.
     * lastLoadingTime marks when the request was sent, not when it was answered. ci is told before
     * the internal handling, and on success it gets false as its second argument.
     */
    fun loadConfig(ci: ConfigInterface? = null) {
        lastLoadingTime = System.currentTimeMillis()
        isConfigLoadingNow = true
        val apiClient = ApiClient(presetsRepository = presetsRepository, mainDomain = mainDomain).getRetrofit().create(ConfigService::class.java)
        LogD.d("API_REQUESTS", "Запрос на v4/config [ОТПРАВЛЕН]")

        val headerMap = ApiClient.getHeaderMap(xLHDAgent, rfcUserAgent)
        val timezone = getTimezone(TimeEpg.getTimeZone().toInt())
        val installTs = conditionsData.installTs
        apiClient.load(
            timezone,
            languageUseCase.getLanguage().isoName,
            headerMap,
            installTs
        ).enqueue(object : RequestCallback<ConfigData>() {
            override fun onFailure(errorData: ErrorData) {
                ci?.onFailure(errorData)
                statisticSingleton.sendConnectClientSettings(
                    "https://$mainDomain/api/v4/",
                    false,
                    errorData.errorMessage
                )
                // When the emergency path is taken, callEmergencyRequest does the cleanup and any
                // counterSubject emission.
                if (!isEmergencyModeAvailable()) {
                    isConfigRequestedFirstTime = true
                    isConfigLoadingNow = false
                    ConfigRepositoryImpl.counterSubject.onNext(System.currentTimeMillis())
                } else {
                    callEmergencyRequest()
                }
                LogD.d("API_REQUESTS", "Запрос на v4/config [ОШИБКА: ${errorData.errorMessage}]")
                // False is recorded for the main server even if the emergency request later
                // succeeds.
                presetsRepository.setConfigResponseStatus(false)
            }

            override fun onSuccess(data: ConfigData, code: Int) {
                ci?.onSuccess(data, false)
                statisticSingleton.sendConnectClientSettings("https://$mainDomain/api/v4/", true, null)
                presetsRepository.setConfigResponseStatus(true)
                configReceived(data)
            }
        })
    }

    companion object {
        /**
         * The value is in milliseconds: 1800000 / 60000 = 30 minutes.
         */
        private const val TIMEOUT = 1800000 // 30 minutes
        /**
         * Other code can read this flag, but only this class sets it. It never goes back to false.
         */
        var isConfigRequestedFirstTime = false
            private set
        /**
         * Starting at 0 makes the first isConfigCanLoading check pass, because now minus 0 is far
         * above TIMEOUT.
         */
        private var lastLoadingTime = 0L
        private var isConfigLoadingNow = false
    }

    val isConfigCanLoading: Boolean
        get() {
            val timeNow = System.currentTimeMillis()
            // abs means a clock moved back by more than 30 minutes also permits loading. With a
            // request started at t and now = t + 1800001, the difference is 1800001, so this
            // returns true.
            val timeDiff = abs(lastLoadingTime - timeNow)
            return timeDiff > TIMEOUT
        }
}

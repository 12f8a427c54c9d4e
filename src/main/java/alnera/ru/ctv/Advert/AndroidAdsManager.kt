package alnera.ru.ctv.Advert

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import alnera.ru.ctv.Advert.Vpaid.VpaidManager
import alnera.ru.ctv.Advert.pauseRoll.PauseRollData
import alnera.ru.ctv.Advert.tvis.TvisManager
import alnera.ru.ctv.di.ApiModule
import valvovia.adsflow.collectStandaloneAd
import alnera.ru.domain.utils.LogD
import alnera.ru.ctv.Others.Utils
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.playlist.ChannelData

import ru.alnera.ads.StandaloneAd
import ru.alnera.ads.StandaloneFactory
import ru.alnera.ads.TvisListener
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.tvisData.TvisSlotData
import ru.alnera.ads.slots.base.standalonestate.StandaloneState

import tv.alnera.hbb.FtsHelper

/**
 * Сlass for displaying ads
 * Класс отображения рекламных блоков
 * */

class AndroidAdsManager(factory: AndroidAdsFactory) : TvisManager {

    /**
     * Android context
     * текущий контекст (необходим внутренним механикам)
     * */
    private val context: Context? = factory.appCompatActivity?.applicationContext

    /**
     * Base ads loader
     * Базовый загрузчик реклам
     * */
    val standaloneAd: StandaloneAd

    /**
     * Live data to accept event of NSK settings changes
     * Лайв дата для уведомления о изменении настроек НСК
     * */
    private val nskActivate = factory.nskActivate

    /**
     * Observer for local use
     * Обсервер для использования в классе
     * */
    private val observerDateActivateN = Observer<Long> { installNskTime ->
        setInstallNskMute(nskTime = installNskTime)
    }

    /**
     * Listener for tvis
     * Класс для инициализации слушателя категории баннера
     * */
    private var tvisListener: TvisListener? = null

    /**
     * Tvis manager
     * Класс для отображения всплывающего окна
     * */
    var tvisManager: ru.alnera.ads.TvisManager? = null

    /**
     * PauseRoll data about brands
     * Данные о брендах(пауза ролл реклама)
     * */
    private var pauseRollData: PauseRollData? = null

    /**
     * Init banner logic
     * Старт отправки показов для баннеров
     * */
    fun initBannersLogic(viewGroup: ViewGroup) {
        standaloneAd.initBannersLogic(viewGroup)
    }

    fun setVisibleBanners(countVisibleBanners: Int) {
        standaloneAd.setVisibleBanners(countVisibleBanners)
    }

    /**
     * Standalone state flow
     * Поток для установки пауза ролл брендов для баннера
     * */
    val standaloneState: SharedFlow<StandaloneState>

    /** Whether the host last heard that an ad plays. */
    private var adPlaying = false

    /**
     * Flow state collector
     * Коллектор баннеров ролл брендов
     * */
    private suspend fun StandaloneStateCollector(adManager: AndroidAdsManager) {
        // collectLatest drops unfinished handling when a newer state arrives.
        standaloneState.collectLatest { state ->
            when (state) {
                is StandaloneState.PauseRollDataChanged -> adManager.setPauseRollData(state.pauseRollData)
                // The host hears on the main thread when an ad starts and stops playing in a slot; a
                // slot closed without playing (as every close of closeAds is) tells it nothing.
                is StandaloneState.AdPlayingState -> withContext(Dispatchers.Main) {
                    adPlaying = true
                    adManager.standaloneAdInterface?.isPlayingAds(true, state.typeSlotEvent)
                }
                is StandaloneState.AdNotPlayingState -> if (adPlaying) withContext(NonCancellable + Dispatchers.Main) {
                    adPlaying = false
                    adManager.standaloneAdInterface?.isPlayingAds(false, state.typeSlotEvent)
                }
                else -> {}
            }
        }
    }

    /**
     * Flow event collector
     * Коллектор основных событий рекламного блока
     * */
    private suspend fun StandaloneEventCollector(adManager: AndroidAdsManager) {
        valvovia.adsflow.StandaloneEventCollector(adManager).collectEvents()
    }

    /**
     * Tvis Page URL
     * Получение Url страницы для tvis
     * */
    fun getTvisPageUrl(context: Context, channelId: String): String? {
        return VpaidManager.getVpaidPageUrlByChannelId(context, channelId)
    }

    /**
     * Int channel id
     * Получения ирдентификатора текущего канала типа int
     * */
    private fun getIdFromChannelData(channelData: ChannelData): Int {
        // A non-numeric channel id does not propagate as an exception. It becomes 0, so the roll
        // event is still sent with channel id 0.
        return try {
            channelData.id.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Setup vitrina
     * Настройка витрины
     * */
    fun setMuteVitrina(channelData: ChannelData) {
        // With no context the vitrina mute setting is left unchanged. Federal channels are unmuted
        // and all others are muted.
        context?.let {
            val isFederalChannel = Utils.isFederalChannel(context, channelData)
            standaloneAd.setMuteVitrina(!isFederalChannel)
        }
    }

    /**
     * Launch roll for the channel
     * Старт показа рекламы для канала
     * */
    fun openRoll(typeSlotEvent: TypeSlotEvent, channelData: ChannelData?, withoutCheckExpired: Boolean) {
        // A null channel only logs an error. No roll is requested.
        channelData?.let { _channelData ->
            setMuteVitrina(channelData = _channelData)
            standaloneAd.openRollEvent(
                typeSlotEvent = typeSlotEvent,
                position = getIdFromChannelData(channelData = _channelData),
                timeStamp = _channelData.streamTimeZone,
                channelName = _channelData.ruName
            )
        } ?: LogD.e("ads_app_log", "Channel data is null")
    }

    fun tryToOpenMidrolls(withoutCheckExpired: Boolean, channelData: ChannelData?) {
        // A null channel requests no midrolls.
        channelData?.let { _channelData ->
            standaloneAd.tryToOpenMidrolls(
                isTimerStart = withoutCheckExpired,
                position = getIdFromChannelData(channelData = _channelData),
                timeStamp = _channelData.streamTimeZone,
                channelName = _channelData.ruName
            )
        }
    }

    /**
     * Force update ads banner
     * Принудительное обновление рекламного баннера
     * */
    fun forceUpdateAds(layoutId: Int?) {
        standaloneAd.forceUpdateAds(channelId = layoutId)
    }

    /**
     * Creates the tvis manager
     * Создание менеджера tvis
     * */
    private suspend fun StandaloneAdCollector(appCompatActivity: AppCompatActivity) {
        collectStandaloneAd(this, appCompatActivity)
    }

    /**
     * Check is Tvis showing
     * Получаем статус о отображении tvis canvas
     * */
    override fun isTvisShowing(): Boolean {
        LogD.d("ctv_tvis", "isTvisShowing = " + tvisManager?.isShowing)
        // With no manager yet, tvis counts as not showing.
        return tvisManager?.isShowing ?: false
    }

    /**
     * Check is Tvis expanded
     * Получаем статус о расширении tvis canvas
     * */
    override fun isTvisExpanded(): Boolean {
        LogD.d("ctv_tvis", "isTvisExpanded = " + tvisManager?.isExpanded)
        // With no manager yet, tvis counts as not expanded.
        return tvisManager?.isExpanded ?: false
    }

    /**
     * Мьют рекламных блоков
     * */
    override fun denyTvis() {
        LogD.d("ctv_tvis", "deny tvis")
        isTvisAllowed = false
    }


    /**
     * Размьют рекламных блоков
     * */
    override fun allowTvis() {
        LogD.d("ctv_tvis", "allow tvis")
        isTvisAllowed = true
    }

    /**
     * Разрешение/запрет вывода рекламы
     * */
    private var isTvisAllowed = true

    /**
     * Creates the tvis manager in the background unless muted
     * Создание менеджера tvis в фоновом потоке, если реклама не отключена
     * */
    override fun initTvis(appCompatActivity: AppCompatActivity, isSubscribed: Boolean) {
        LogD.d("ctv_tvis", "init tvis isMuted: $isSubscribed")
        // For subscribers the tvis manager is never created. Later tvis calls then see null and do
        // nothing or return false.
        if (isSubscribed) {
            return
        }
        // The manager is assigned from an IO coroutine not bound to any lifecycle. Until it
        // finishes, tvisManager stays null and runTvis starts nothing.
        CoroutineScope(Dispatchers.IO).launch {
            StandaloneAdCollector(appCompatActivity = appCompatActivity)
        }
    }

    override fun setTvisListener(tvisListener: TvisListener) {
        LogD.d("ctv_tvis", "set tvis listener")
        this.tvisListener = tvisListener
    }

    /**
     * Check is subscription
     * Проверка наличия подписки
     * */
    private var isSubscription = false

    override fun runTvis(channelData: ChannelData, tvisContainer: FrameLayout, fragmentManager: FragmentManager, pageUrl: String, ftsHelper: FtsHelper) {
        LogD.d("ctv_tvis", "${channelData.ruName} runs tvis $pageUrl")
        // Tvis is skipped while denyTvis() is in effect or after setSubscription(true).
        if (!isTvisAllowed || isSubscription) return
        // The previous tvis view must be disposed before start, so two views never share the
        // container.
        disposeTvis() //обязательная диспосализация(удаление предыдущей версии вью)
        // toInt() on a non-numeric id throws here. The catch below turns that, and any start
        // failure, into a log line.
        try {
            tvisManager?.start(
                tvisListener = tvisListener,
                tvisContainer = tvisContainer,
                tvisSlotData = TvisSlotData(
                    channelId = channelData.id.toInt(),
                    ruName = channelData.ruName,
                    currentRuTime = channelData.streamTimeZone,
                ),
                fragmentManager = fragmentManager,
                pageUrl = pageUrl,
                ftsHelper = ftsHelper
            )
        } catch (exception: Exception) {
            Log.e("ads_tvis", exception.localizedMessage ?: "start TVIS exception")
        }

    }

    override fun disposeTvis() {
        // The exception is only built to log the caller's stack trace. It is never thrown.
        LogD.d("ctv_tvis", IllegalStateException("dispose tvis").stackTraceToString())
        tvisManager?.dispose()
    }

    fun isAutoPaused(isAutoPaused: Boolean) {
        standaloneAd.setAutoPaused(isAutoPaused)
    }

    fun isPauseRollAvailable(): Boolean {
        // Without pause-roll data from the state flow, pause roll is reported as unavailable.
        pauseRollData?.let {
            return it.checkPauseRollAvailable()
        }
        return false
    }

    fun closeAds() {
        // All five roll types are closed, unlike closeMidroll(), which closes only the midroll.
        standaloneAd.closePreRoll()
        standaloneAd.closeMidRoll()
        standaloneAd.closePostRoll()
        standaloneAd.closeExitRoll()
        standaloneAd.closePauseRoll()
    }

    fun closeMidroll() {
        standaloneAd.closeMidRoll()
    }

    fun setIsPremiumEnabled(isPremiumEnabled: Boolean) {
        standaloneAd.setIsPremiumEnabled(isPremiumEnabled)
    }

    fun setAdCategoryCode(adCategoryCode: String) {
        standaloneAd.setAdCategoryCode(adCategoryCode)
    }

    fun setTvMode(isChange: Boolean) {
        standaloneAd.setTvMode(isChange)
    }

    fun setTimeDiff(timeDiff: Long) {
        standaloneAd.setTimeDiff(timeDiff)
    }

    fun setSubscription(isSubscribed: Boolean) {
        // The flag is kept locally so runTvis can skip tvis, and it is also forwarded to the ads
        // loader.
        isSubscription = isSubscribed
        standaloneAd.setSubscription(isSubscribed)
    }

    fun onVitrinaEpgChange(epgId: Int, currentRuTime: Long) {
        standaloneAd.onVitrinaEpgChange(epgId, currentRuTime)
    }

    fun setPlayerFts(newTs: Long) {
        standaloneAd.setPlayerFts(newTs)
    }

    fun showAdsBanners(currentBannerIndex: Int) {
        standaloneAd.showBanners(currentBannerIndex)
    }

    private fun setInstallNskMute(nskTime: Long) {
        // Without a context nothing is sent, so the previous NSK mute state stays in effect.
        context?.let {
            val installTime = ManualDI.provideInstallTsInSeconds(it)
            // NSK ads are muted only when the app was installed strictly before nskTime. For
            // example, install 1000 and nskTime 1500 gives muted; equal values give not muted.
            // Both values must be in the same unit.
            val isMuteNskAds = installTime < nskTime
            standaloneAd.setMuteNskDat(isMuteNskAds)
        }
    }

    fun setManifest(manifest: Any?, releaseServerTime: Long) {
        standaloneAd.setManifest(
            manifest = manifest,
            changerTime = releaseServerTime
        )
    }

    fun setLastQuality(quality: String) {
        standaloneAd.setLastQuality(quality)
    }

    fun isMidrollPlaying(): Boolean {
        return standaloneAd.isMidrollPlaying()
    }

    fun setMuteMod(isMuteMode: Boolean) {
        standaloneAd.setMuteMode(isMuteMode)
    }

    /**
     * Passing null makes isPauseRollAvailable() return false.
     */
    fun setPauseRollData(pauseRollData: PauseRollData?) {
        this.pauseRollData = pauseRollData
    }

    fun getStandaloneAdInterface(): StandaloneAdInterface? {
        return standaloneAdInterface
    }

    fun setStandaloneAdInterface(standaloneAdInterface: StandaloneAdInterface?) {
        this.standaloneAdInterface = standaloneAdInterface
    }

    /**
     * Interface for ads methods
     * Внутренний интерфейс для работы с вызовом методов реклам из классов которые требуют AndroidAdsManager
     * */
    private var standaloneAdInterface: StandaloneAdInterface? = null

    /**
     * Init listeners
     * Прослушиватель рекламных блоков
     * */
    init {
        // With no context the install date falls back to 0. The Long seconds value is narrowed
        // with toInt().
        val installTime = this.context?.let { context ->
            ManualDI.provideInstallTsInSeconds(context).toInt()
        } ?: 0

        standaloneAd = StandaloneFactory(
            appCompatActivity = factory.appCompatActivity,
            adContainer = factory.adContainer,
            headers = factory.headers,
            adsLabel = factory.adsLabel,
            adsButton = factory.adsButton,
            mainDomain = ApiModule().provideApiDomain(),
            installTs = installTime,
            isMuteMode = factory.isMuteMode,
            vitrinaEnabled = false
        ).apply {
            // Optional settings are applied only when present. Otherwise the builder keeps its own
            // defaults.
            factory.lang?.run { setLanguage(this) }
            factory.userTz?.run { setUserTz(this.toInt()) }
            factory.region?.run { setRegion(this.toInt()) }
            factory.showDisableAdsButton.run { setShowDisableAdsButton(this) }
        }.build()
        // This is assigned after build() so the flow comes from the built standaloneAd. The
        // collectors launched below read it, so this must stay above them.
        standaloneState = standaloneAd.standaloneStateFlow

        //Наблюдатели
        factory.appCompatActivity?.lifecycleScope?.launch {
            StandaloneStateCollector(adManager = this@AndroidAdsManager)
        }
        factory.appCompatActivity?.lifecycleScope?.launch {
            StandaloneEventCollector(adManager = this@AndroidAdsManager)
        }
        // This cast requires a non-null activity. A null activity makes the cast throw, so the
        // manager cannot be built without one.
        nskActivate.observe(factory.appCompatActivity as LifecycleOwner, observerDateActivateN)
    }
}

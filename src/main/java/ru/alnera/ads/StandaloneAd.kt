/*
 * Wraps an ad manager behind the AdPanel interface for a host activity. Construction builds a
 * repository and a MainAdsManager from the factory's settings. It attaches the inflated video
 * container to the caller's container. It then starts coroutines in an IO scope that pass the
 * manager's events and states, and the advertising info, into flows the caller can collect. The
 * host's resume and pause events reach the manager, and destroy cancels the scope, which stops all
 * forwarding. Most other methods hand off to the manager or write process-wide settings on
 * AdsTuning, SharedPref or AD_CATEGORY_CODE, so those settings reach every instance.
 */
package ru.alnera.ads

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import alnera.ru.android_ads.R
import ru.alnera.ads.enums.Lmt
import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.interfaces.AdPanel
import ru.alnera.ads.models.Advertising
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.base.standalonestate.StandaloneState
import ru.alnera.ads.utils.AD_CATEGORY_CODE
import ru.alnera.ads.utils.AdsTuning
import ru.alnera.ads.utils.AdvertisingTool
import ru.alnera.ads.utils.LangStat
import ru.alnera.ads.utils.SharedPref

class StandaloneAd(
    standaloneFactory: StandaloneFactory
) : AdPanel {

    /**
     * Nullable. When it is null, no layout is inflated and no lifecycle observer is added.
     * openRollEvent then does nothing, and the SharedPref writes are skipped.
     */
    @JvmField
    val appCompatActivity: AppCompatActivity? = standaloneFactory.appCompatActivity
    internal val repositoryManager: RepositoryManager = RepositoryManager(
        activity = appCompatActivity,
        headers = standaloneFactory.headers,
        userTimeZone = standaloneFactory.userTimeZone,
        mainDomain = standaloneFactory.mainDomain,
        regionCode = standaloneFactory.region,
        installTs = standaloneFactory.installTs,
        isVitrinaEnabled = standaloneFactory.vitrinaEnabled
    )
    private val mainAdsManager: MainAdsManager
    private val placeAdContainer = standaloneFactory.adContainer
    /**
     * SupervisorJob keeps one failing forwarding coroutine from cancelling the others. The scope
     * is cancelled on ON_DESTROY, after which the shared flows below get no more values.
     */
    private val adScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    private val _eventSharedFlow :MutableSharedFlow<StandaloneEvent> = MutableSharedFlow()
    /**
     * Shared eagerly once in the instance's IO scope, which is cancelled when the host activity
     * is destroyed.
     */
    val eventSharedFlow = _eventSharedFlow.shareIn(adScope, SharingStarted.Eagerly)

    @SuppressLint("InflateParams")
    private val rootAdContainer =
        appCompatActivity?.layoutInflater?.inflate(R.layout.ads_containers, null)
    private val videoAdContainer: RelativeLayout? =
        rootAdContainer?.findViewById(R.id.video_ad_container)

    /**
     * Each state from the manager is emitted again here. shareIn keeps no replay by default, so a
     * collector that subscribes late misses earlier states.
     */
    private val _standaloneStateFlow : MutableSharedFlow<StandaloneState> = MutableSharedFlow()
    val standaloneStateFlow = _standaloneStateFlow.shareIn(adScope, SharingStarted.Eagerly)

    private val advertisingTool: AdvertisingTool = AdvertisingTool()
    private val _advertisingFlow: SharedFlow<Advertising?> = advertisingTool.getAdvertisingFlow()
    val advertisingFlow
        get() = _advertisingFlow

    init {

        // A session is generated before anything else in the init block.
        advertisingTool.generateSession()
        videoAdContainer?.let { placeAdContainer.addView(it) }

        // mainAdsManager has to be assigned before observeLifecycle runs, because the observer
        // calls it.
        mainAdsManager = MainAdsManager(
            appCompatActivity = appCompatActivity,
            repositoryManager = repositoryManager,
            language = standaloneFactory.language,
            videoAdContainer = videoAdContainer,
            placeAdContainer = placeAdContainer,
            adsLabel = standaloneFactory.adsLabel,
            adsButton = standaloneFactory.adsButton,
            showDisableAdsButton = standaloneFactory.showDisableAdsButton
        )

        adScope.launch {
            // Only non-null advertising values reach AdvertisingInstallCollector, which gets this
            // instance and the manager.
            advertisingFlow.filterNotNull().collect(AdvertisingInstallCollector(this@StandaloneAd, mainAdsManager))
        }

        adScope.launch {
            mainAdsManager.getEventSharedFlow().collect { _eventSharedFlow.emit(it) }
        }

        adScope.launch {
            mainAdsManager.standaloneCurrentState.currentState.collect { _standaloneStateFlow.emit(it) }
        }

        observeLifecycle()

        // Called last, after the forwarding collectors are launched and the lifecycle observer is
        // added.
        advertisingTool.installAdvertising(appCompatActivity)
    }

    private fun observeLifecycle() {
        appCompatActivity?.lifecycle?.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Host resume and pause reach the manager automatically; the public resume and
                    // pause methods below do the same by hand.
                    Lifecycle.Event.ON_RESUME -> mainAdsManager.resume()
                    Lifecycle.Event.ON_PAUSE -> mainAdsManager.pause()
                    Lifecycle.Event.ON_CREATE -> {}
                    Lifecycle.Event.ON_START -> {}
                    Lifecycle.Event.ON_STOP -> {}
                    // Cancelling ends the forwarding coroutines and the eager sharing, so no later
                    // events or states are passed on.
                    Lifecycle.Event.ON_DESTROY -> adScope.cancel()
                    Lifecycle.Event.ON_ANY -> {}
                }
            }
        )
    }

    fun resume() {
        mainAdsManager.resume()
    }

    fun pause() {
        mainAdsManager.pause()
    }

    override fun closePreRoll() {
        mainAdsManager.closeSlot(
            typeSlotEvent = TypeSlotEvent.PreRoll(PropertySlotEvent.IDLE_SLOT),
            isMutedNskDat = false
        )
    }

    override fun closeMidRoll() {
        mainAdsManager.apply {
            // Unlike the other close methods, this one resets the manager's current data slot to
            // idle before closing the slot.
            currentDataSlot = DataSlot(propertySlotEvent = PropertySlotEvent.IDLE_SLOT)
            closeSlot(
                typeSlotEvent = TypeSlotEvent.MidRoll(PropertySlotEvent.IDLE_SLOT),
                isMutedNskDat = false
            )
        }
    }

    override fun closePostRoll() {
        mainAdsManager.closeSlot(
            typeSlotEvent = TypeSlotEvent.PostRoll(PropertySlotEvent.IDLE_SLOT),
            isMutedNskDat = false
        )
    }

    override fun closePauseRoll() {
        mainAdsManager.closeSlot(
            typeSlotEvent = TypeSlotEvent.PauseRoll(PropertySlotEvent.IDLE_SLOT),
            isMutedNskDat = false
        )
    }

    override fun closeExitRoll() {
        mainAdsManager.closeSlot(
            typeSlotEvent = TypeSlotEvent.ExitRoll(PropertySlotEvent.IDLE_SLOT),
            isMutedNskDat = false
        )
    }

    override fun openRollEvent(
        typeSlotEvent: TypeSlotEvent,
        position: Int,
        timeStamp: Int,
        channelName: String
    ) {
        if (appCompatActivity != null) {
            // The DataSlot, including the isNeedSendVitrinaOnChannel result, is built on an IO
            // thread in a new scope that is not adScope. openSlot then runs on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val dataSlot = DataSlot(
                    typeSlotEvent.propertySlot, position, channelName, timeStamp,
                    mainAdsManager.isNeedSendVitrinaOnChannel(position)
                )
                withContext(Dispatchers.Main) { mainAdsManager.openSlot(typeSlotEvent, dataSlot) }
            }
        }
    }

    fun initBannersLogic(viewGroup: ViewGroup) {
        mainAdsManager.initBannersLogic(viewGroup)
    }

    fun showBanners(newStateVisible: Int) {
        mainAdsManager.showBanners(newStateVisible)
    }

    fun setMuteMode(muteMode: Boolean) {
        AdsTuning.muteMode = muteMode
    }

    fun setMuteNskDat(muteNSKDat: Boolean) {
        AdsTuning.muteNsk = muteNSKDat
    }

    fun setTvMode(tvMode: Boolean) {
        AdsTuning.tvMode = tvMode
    }

    fun setIsPremiumEnabled(isPremiumEnabled: Boolean) {
        AdsTuning.premiumEnabled = isPremiumEnabled
    }

    fun setSubscription(isSubscribe: Boolean) {
        appCompatActivity?.let {
            SharedPref.saveSubscription(
                context = appCompatActivity,
                subscription = isSubscribe
            )
        }
        // Only a true subscription closes every roll type and hides banners with View.GONE; false
        // is only saved.
        if (isSubscribe) {
            closePostRoll()
            closeMidRoll()
            closePreRoll()
            closePauseRoll()
            closeExitRoll()
            setVisibleBanners(View.GONE)
        }
    }

    fun setAutoPaused(isAutoPaused: Boolean) {
        AdsTuning.apply {
            // Records whether isMuteVitrina read false before autoPaused changes.
            val wasNormalState = !isMuteVitrina
            autoPaused = isAutoPaused
            // Ads are refreshed only when setting autoPaused changes what isMuteVitrina reports.
            // For example, if it reads false before and true after, wasNormalState is true while
            // the new value is false, so forceUpdateAds(null) runs. If the reading stays the same,
            // nothing is refreshed.
            if (wasNormalState != !isMuteVitrina) {
                repositoryManager.forceUpdateAds(null)
            }
        }
    }

    fun setVisibleBanners(newStateVisible: Int) {
        mainAdsManager.setVisibleBanners(newStateVisible)
    }

    fun onVitrinaEpgChange(currentSlot: Int, timeStamp: Long) {
        repositoryManager.onVitrinaEpgChange(
            channelId = currentSlot,
            contentId = timeStamp
        )
    }

    fun forceUpdateAds(channelId: Int?) {
        mainAdsManager.forceUpdateAds(
            channelId = channelId
        )
    }

    fun setManifest(manifest: Any?, changerTime: Long) {
        mainAdsManager.setManifest(
            manifest = manifest,
            time = changerTime
        )
    }

    fun setPlayerFts(playerFts: Long) {
        AdsTuning.playerFts = playerFts
    }

    /**
     * Parameters are renamed on the way through: isTimerStart becomes status, timeStamp becomes
     * seconds, and position becomes channelId.
     */
    fun tryToOpenMidrolls(
        isTimerStart: Boolean,
        position: Int,
        timeStamp: Int,
        channelName: String
    ) {
        mainAdsManager.tryToOpenMidrolls(
            status = isTimerStart,
            seconds = timeStamp,
            channelId = position,
            channelName = channelName
        )
    }

    fun setLastQuality(quality: String) {
        if (appCompatActivity != null) {
            SharedPref.saveLastQuality(
                context = appCompatActivity,
                quality = quality
            )
        }
    }

    fun setTimeDiff(timeDiff: Long) {
        AdsTuning.timeDiff = timeDiff
    }

    fun setMuteVitrina(muteVitrina: Boolean) {
        AdsTuning.isMuteVitrina = muteVitrina
    }

    fun setLangStat(language: LangStat) {
        AdsTuning.language = language
    }

    fun isMidrollPlaying(): Boolean = mainAdsManager.isMidrollPlaying()

    fun setAdCategoryCode(adCategoryCode: String) {
        // Writes a top-level variable, so the code applies to the whole process rather than to
        // this instance.
        AD_CATEGORY_CODE = adCategoryCode
    }

    companion object {

        /**
         * A mutable companion value, so one Advertising is shared by every StandaloneAd in the
         * process.
         */
        var advertising: Advertising = Advertising(
            advertising = "00000000-0000-0000-0000-000000000000",
            lmt = Lmt.RANDOM
        )
    }

}

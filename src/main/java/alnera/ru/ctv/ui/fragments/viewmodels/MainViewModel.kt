/*
 * Holds the main screen's state for the TV app. It turns RxJava streams and repository reads from
 * its injected use cases into LiveData that the fragments observe, and it passes UI actions back
 * to those use cases and the presets repository. Rx subscriptions go into the inherited
 * compositeDisposable, which init() clears and refills and onCleared() disposes. The coroutine
 * collectors started in the constructor run in viewModelScope instead. The current profile lives
 * in _profileType, and init() passes the profile current at that moment to the channel query, so
 * the id cache follows whatever profile was set before the call.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

import alnera.ru.common.models.RequestFingerprintData
import alnera.ru.common.models.User
import alnera.ru.common.usecases.authorization.SendFingerprintUseCase
import alnera.ru.common.usecases.epg.AdCodeEpgUseCase
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.usecases.epg.RegionCodeUseCase
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Others.NetworkManager
import alnera.ru.ctv.ProblemContainer
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Statitics.Reply
import alnera.ru.ctv.Statitics.TTABCEvents
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.ctv.ui.utils.enumToStringGender
import alnera.ru.ctv.ui.utils.getDeviceType
import alnera.ru.ctv.ui.utils.getPlatform
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.domain.LastPlace
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.Trigger
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.PaymentData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.nsk.NskUseCase
import alnera.ru.domain.playlist.PlaylistUseCase
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.usecases.KidsModeUseCase
import alnera.ru.domain.usecases.MuteUseCase
import alnera.ru.domain.usecases.OnCreateUseCase
import alnera.ru.domain.usecases.PoliciesUseCase
import alnera.ru.domain.usecases.PushUseCase
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.usecases.StartAppUseCase
import alnera.ru.domain.usecases.TimeDiffUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase
import alnera.ru.domain.usecases.UserRegionUseCase
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase
import alnera.ru.domain.utils.SingleEvent
import alnera.ru.domain.utils.ads.AdsDataManager
import alnera.ru.domain.vitrina.VitrinaUseCase

import tv.alnera.vitrinaevents.TechAnalytics

/**
 * Every Rx subscription in this class is added to compositeDisposable, which is where the
 * Disposable returned by subscribe is kept. Most public members are thin pass-throughs to one use
 * case or repository.
 */
@SuppressLint("CheckResult")
@HiltViewModel
class MainViewModel @Inject constructor(
    private val configUseCase: ConfigUseCase,
    private val vitrinaUseCase: VitrinaUseCase,
    nskUseCase: NskUseCase,
    private val presetsRepository: PresetsRepository,
    private val conditionsData: ConditionsData,
    private val adCategoryUseCase: AdCodeEpgUseCase,
    private val startAppUseCase: StartAppUseCase,
    private val pushUseCase: PushUseCase,
    private val kidsModeUseCase: KidsModeUseCase,
    private val onboardingUseCase: OnboardingUseCase,
    private val regionsUseCase: RegionsUseCase,
    onCreateUseCase: OnCreateUseCase,
    private val updatePlaylistUseCase: UpdatePlaylistUseCase,
    private val policiesUseCase: PoliciesUseCase,
    private val currentEpgUseCase: CurrentEpgUseCase,
    private val timeDiffUseCase: TimeDiffUseCase,
    val userRegionUseCase: UserRegionUseCase,
    private val languageUseCase: LanguageUseCase,
    private val muteUseCase: MuteUseCase,
    private val playlistUseCase: PlaylistUseCase,
    private val returnFromKidsUseCase: ReturnFromKidsUseCase,
    private val epgTimeDiffUseCase: alnera.ru.common.usecases.epg.TimeDiffUseCase,
    val regionCodeUseCase: RegionCodeUseCase,
    val configRepository: ConfigRepository,
    private val channelRepository: ChannelRepository,
    private val fingerprintUseCase: SendFingerprintUseCase,
    private val newPresetsRepository: alnera.ru.common.repositories.presets.PresetsRepository
) : BaseViewModel(presetsRepository) {

    /**
     * updatePlaylist sets this when a playlist update asks for a channel to be opened.
     * channelShowed resets it to null once the screen has opened the channel, so observers see
     * null values too.
     */
    private val openFirstChannel = MutableLiveData<ChannelData>()

    private val _configUpdate = MutableLiveData<Boolean>()
    val configUpdate: LiveData<Boolean> = _configUpdate

    val nskActivate: LiveData<Long> = nskUseCase.getNskActivate()

    /**
     * This is a getter, so each read asks configUseCase for a Flowable instead of sharing one
     * stored stream.
     */
    val vitrinaInterval: Flowable<Long>
        get() = configUseCase.getVitrinaIntervalFlow()

    val vitrinaCacheTime: Flowable<Long>
        get() = configUseCase.getVitrinaCacheTime()

    /**
     * Starts as DEFAULT and changes only through setProfileType. postSingleEvent also calls
     * setProfileType when an opened channel belongs to another profile.
     */
    private var _profileType = ProfileType.DEFAULT

    val profileType: ProfileType
        get() = _profileType

    /**
     * Both collectors live as long as viewModelScope and are not part of compositeDisposable, so
     * init() and destroy() do not stop them. onCreateUseCase.create() runs once for each ViewModel
     * instance.
     */
    init {
        viewModelScope.launch {
            observeRegionChanges()
        }
        viewModelScope.launch {
            observeProfileChanges()
        }
        onCreateUseCase.create()
    }

    // Keeps the EPG region code in step with the user's region.
    private suspend fun observeRegionChanges() {
        userRegionUseCase.getUserRegionFlow().collect {
            regionCodeUseCase.setRegionCode(it)
        }
    }

    /**
     * Each config emission saves the in-memory profile again as the last profile, so the stored
     * value is refreshed from _profileType whenever the config changes.
     */
    private suspend fun observeProfileChanges() {
        configRepository.getConfigFlow().asFlow().collect {
            presetsRepository.setLastProfiler(_profileType)
        }
    }

    val yandexSdkUrl: LiveData<String>
        get() = configUseCase.getYandexSdkUrl()

    /**
     * Holds one-shot navigation results wrapped in SingleEvent. They are published with postValue
     * because they come from io-scheduler subscriptions.
     */
    private val _event = MutableLiveData<SingleEvent<OpenData>>()
    val event: LiveData<SingleEvent<OpenData>> = _event

    fun processStartAppAction(intent: Intent?) {
    }

    val userAgreement: LiveData<String>
        get() = policiesUseCase.getUserAgreement()

    val privacyPolicy: LiveData<String>
        get() = policiesUseCase.getPrivacyPolicy()

    /**
     * Clears every earlier subscription first, so a repeated call restarts the ads, regions,
     * channel and time-offset subscriptions instead of stacking duplicates. It also drops any
     * playlist, kids-mode or fingerprint request still in flight.
     */
    fun init() {
        compositeDisposable.clear()

        configUseCase.getAdsData(adsDataManager, compositeDisposable)
        subscribeRegions()
        compositeDisposable.add(
            playlistUseCase.getChannels(profileType = _profileType).subscribeOn(Schedulers.io())
                .subscribe({ channels ->
                    channelsById.clear()
                    // Each emission replaces the cache: it is cleared, then filled from the new
                    // list keyed by id, and a later channel with a repeated id overwrites the
                    // earlier one. Between the clear and the fill, getChannelById can briefly
                    // return null.
                    channels.associateByTo(channelsById) { it.id }
                }, { it.printStackTrace() })
        )
        compositeDisposable.add(
            timeDiffUseCase.getUserMinutesFlowable().observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The flowable gives minutes, and updateMinutes converts them to milliseconds.
                    updateMinutes(it.toLong())
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Fetched once during construction, so every caller of getBannersLiveData shares this same
     * LiveData.
     */
    private val bannersLiveData = configUseCase.getBanners()

    fun getBannersLiveData(): LiveData<ArrayList<AdsData>> {
        return bannersLiveData
    }

    fun saveFavouriteChannelsList(channels: MutableList<FavouriteData>) {
        playlistUseCase.saveFavouriteChannelsList(channels)
    }

    /**
     * Clears the last watched channel for the DEFAULT profile only and leaves the KIDS profile's
     * entry untouched.
     */
    fun onPlayerFragmentRemoved() {
        presetsRepository.setLastChannelId(null, ProfileType.DEFAULT)
    }

    fun loadInfo(ri: RequestInterface<String>? = null) {
        configUseCase.loadInfo(ri)
    }

    fun regionDialogWasShown() {
        presetsRepository.setRegionDialogShowing()
    }

    /**
     * Created together with the ViewModel. It is handed to configUseCase in init() and returned by
     * getAdsDataManager, and the log prints its hash so separate instances can be told apart.
     */
    @SuppressLint("StaticFieldLeak")
    private val adsDataManager = AdsDataManager().also {
        Log.d("AdsDataManager", "MainViewModel hashCode: ${it.hashCode()}")
    }

    fun getAdCategoryCode(channel: ChannelData): LiveData<String> {
        return adCategoryUseCase.getAsLivedata(channel.mapToQueueChannelData())
    }

    fun getAdsDataManager(): AdsDataManager {
        return adsDataManager
    }

    /**
     * The new profile is saved before the comparison, so the stored value is written on every
     * call. Only a move from KIDS to DEFAULT asks returnFromKidsUseCase for a screen and posts it
     * as an event. For example, DEFAULT to KIDS or KIDS to KIDS only updates the field.
     */
    fun setProfileType(profileType: ProfileType) {
        presetsRepository.setLastProfiler(profileType)
        if (_profileType == ProfileType.KIDS && profileType == ProfileType.DEFAULT) {
            this._profileType = profileType
            compositeDisposable.add(returnFromKidsUseCase.get().observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    _event.postValue(SingleEvent(it))
                }, {})
            )
        } else {
            this._profileType = profileType
        }
    }

    /**
     * Onboarding starts during construction. nextOnboardingEvent moves it forward, and its dialogs
     * arrive through this LiveData.
     */
    private val _onboardEvent = onboardingUseCase.start()
    val onboardEvent: LiveData<SingleEvent<DialogData>> = _onboardEvent

    fun nextOnboardingEvent() {
        onboardingUseCase.processDialogsLogic()
    }

    /**
     * On each resume, the config is refreshed when the use case finds it needed and the playlist
     * is checked again.
     */
    fun onResume() {
        configUseCase.updateConfigIfNeeded()
        updatePlaylistUseCase.onResumeValidate()
    }

    /**
     * Does nothing while the region dialog is marked as showing. Otherwise it waits for the first
     * Data.Info answer whose region list is not empty, skipping loading states and empty lists. It
     * then tells onboarding that the region dialog may be shown, and take(1) ends the subscription
     * after that single call.
     */
    private fun subscribeRegions() {
        if (presetsRepository.isRegionDialogShowing()) return

        compositeDisposable.add(regionsUseCase.getRegionsFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it is Data.Info<*> && (it.item as UserRegionData).regions.isNotEmpty() }
            .take(1)
            .subscribe {
                onboardingUseCase.regionDialogCanShow()
            })
    }

    /**
     * Reads the config once and sends a device report only when the result is Data.Info; other
     * results end with nothing sent. The report combines Build constants, the app's package info,
     * the network type, the stored user age and gender, and the config's region.
     */
    fun sendFingerprint(context: Context, brand: Boolean) {
        compositeDisposable.add(
            configUseCase.getConfigOnce()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it is Data.Info) {
                            // region keeps the part of regionIso before the first hyphen, so
                            // "RU-MOW" gives "RU" and a code without a hyphen is kept whole.
                            // subLocality takes the region's display name.
                            fingerprintUseCase.invoke(
                                RequestFingerprintData(
                                    appBundle = context.applicationContext.packageName,
                                    deviceId = UserAgent.getDeviceId(context),
                                    deviceType = getDeviceType(context),
                                    model = Build.BRAND + " " + Build.MODEL,
                                    platform = getPlatform(brand),
                                    platformFamily = "android",
                                    osVersion = Build.VERSION.SDK_INT.toString(),
                                    appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode,
                                    false,
                                    timestamp = System.currentTimeMillis(),
                                    xlhdAgent = UserAgent.getXLHDAgent(context),
                                    region = it.item.region.regionIso.split("-").getOrNull(0) ?: "",
                                    subLocality = it.item.region.name,
                                    connection = NetworkManager.getType(context).string,
                                    user = User(
                                        age = newPresetsRepository.getUserAge(),
                                        gender = enumToStringGender(newPresetsRepository.getUserGender())
                                    )
                                )
                            )
                        }
                    }
                )
        )
    }

    /**
     * Converts minutes to milliseconds: for example, 180 minutes becomes 180 × 60 000 = 10 800
     * 000. The product is computed as a Long and then passed on as an Int.
     */
    private fun updateMinutes(long: Long) {
        epgTimeDiffUseCase.setTimeDiff(millis = (long * 60_000).toInt())
    }

    val shareText: String get() = configUseCase.getShareText()

    fun setAdv(isAdv: Boolean) {
        presetsRepository.setAdv(isAdv)
    }

    /**
     * Results are observed on the main thread, which is why openFirstChannel can be set with
     * value. A channel is passed on only when the result both carries one and asks for it to be
     * opened.
     */
    private fun updatePlaylist(regionId: Int? = null) {
        compositeDisposable.add(
            updatePlaylistUseCase.update(regionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it.success != null && it.needOpenChannel) {
                            openFirstChannel.value = it.success
                        }
                    },
                    { it.printStackTrace() }
                )
        )
    }


    /**
     * Acts only on a change from true to false. The cached flag still holds the old value at the
     * comparison, so losing a subscription restores the mobile priority saved before it and
     * reloads the playlist without a region id. The new flag is written last, after that check.
     */
    fun setHasSubscriptionCache(hasSubscription: Boolean) {
        if (!hasSubscription && presetsRepository.isHasSubscription()) {
            presetsRepository.setMobilePriority(presetsRepository.getMobilePriorityBeforeSub())
            updatePlaylist()
        }
        presetsRepository.setHasSubscription(hasSubscription)
    }

    fun getTrigger(key: Trigger): Boolean {
        return presetsRepository.getTrigger(key)
    }

    fun completeTrigger(key: Trigger) {
        presetsRepository.completeTrigger(key)
    }

    val paymentData: LiveData<List<PaymentData>>
        get() = configUseCase.getPaymentData()

    fun bannerHasBeenViewed(bannerId: Int) {
        onboardingUseCase.bannerHasBeenViewed(bannerId)
    }

    /** The info banner's answer: a banner id is marked viewed, so it is not shown again. */
    fun onInfoBannerAction(infoBannerId: Int?) {
        infoBannerId?.let(::bannerHasBeenViewed)
    }

    /**
     * A concurrent map, because init() fills it from an io-scheduler subscription while
     * getChannelById reads it from the caller's thread.
     */
    private val channelsById = java.util.concurrent.ConcurrentHashMap<String, ChannelData>()

    /** A channel of the current playlist by its id, as the channel-by-number dialog names it. */
    fun getChannelById(id: String): ChannelData? = channelsById[id]

    private val _problem = MutableLiveData<SingleEvent<ProblemContainer>>()
    val problem: LiveData<SingleEvent<ProblemContainer>> = _problem

    /**
     * Sets the value directly, so this must be called on the main thread.
     */
    fun showProblem(problem: ProblemContainer) {
        _problem.value = SingleEvent(problem)
    }

    /** The subscription check's result, kept as the cached subscription state. */
    fun premiumChecked(hasSubscription: Boolean) = setHasSubscriptionCache(hasSubscription)

    /**
     * The result is posted only while the profile is not KIDS, so a request made from inside kids
     * mode is dropped. postSingleEvent may switch the profile before it posts.
     */
    fun openKidsPlayer() {
        compositeDisposable.add(
            kidsModeUseCase.openKidsPlayer()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (profileType != ProfileType.KIDS) {
                            postSingleEvent(it)
                        }
                    }
                )
        )
    }

    fun channelShowed() {
        openFirstChannel.value = null
    }

    fun isOnboardingComplete(): Boolean {
        return onboardingUseCase.isOnboardingComplete
    }

    fun getFirstChannel(): LiveData<ChannelData> = openFirstChannel

    /**
     * Compares against the stored region before saving. The name is always saved, but the playlist
     * reloads only when the id differs: 5 to 5 skips the reload, and 5 to 7 reloads for region 7.
     */
    fun updateUserRegion(userRegion: Int, regionName: String?) {
        val regionChanged = presetsRepository.getUserRegion() != userRegion
        presetsRepository.saveUserRegion(userRegion)
        presetsRepository.saveRegionName(regionName)
        if (regionChanged) updatePlaylist(userRegion)
    }

    /**
     * Arabic is the only language treated as right-to-left; every other language returns false.
     */
    fun isRtl(): Boolean {
        return languageUseCase.getLanguage().isoName == LanguagesList.ARABIC.isoName
    }

    fun getLanguageCode(): String {
        return languageUseCase.getLanguage().isoName
    }

    fun resetMuteStatus() {
        muteUseCase.resetMuteStatus()
    }

    /**
     * The list holds a single place, so this is true only when the last player place was
     * FAVOURITES.
     */
    fun isLastPlaceWasFavouriteTab(): Boolean {
        return presetsRepository.getLastPlayerPlace() in listOf(
            LastPlace.FAVOURITES
        )
    }

    /**
     * An OpenChannel event for another profile switches the profile first. That switch can itself
     * post a return-from-kids event ahead of this one, and the given event is posted after it.
     */
    private fun postSingleEvent(event: OpenData) {
        if (event is OpenData.OpenChannel && event.profileType != this._profileType) {
            setProfileType(event.profileType)
        }
        _event.postValue(SingleEvent(event))
    }

    fun isMuted(): Boolean {
        return muteUseCase.isMuted()
    }

    /**
     * Disposes the Rx subscriptions before the base class cleans up. The framework cancels the
     * viewModelScope collectors on its own.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Stops the Rx subscriptions but leaves the ViewModel usable, so a later init() starts them
     * again.
     */
    fun destroy() {
        compositeDisposable.clear()
    }

    companion object {
        private fun applyVitrinaActivate(long: Long?, mainViewModel: MainViewModel) {
            if (mainViewModel.muteUseCase.isNeedSendMuteReceived()) {
                TTABCEvents.sendReceivedTTABC()
            }
            TTABCEvents.sendActivationTTABC(
                when {
                    mainViewModel.isMuted() -> Reply.MuteActive
                    (long == null || long != 0L) && mainViewModel.conditionsData.installTs >= long!! -> Reply.Positive
                    else -> Reply.Negative
                }
            )
            TechAnalytics.setVitrinaActivate(long!!, mainViewModel.conditionsData.installTs)
        }

        private fun applyMediascopeActivate(long: Long?, mainViewModel: MainViewModel) {
            TechAnalytics.setMediascopeActivate(long!!, mainViewModel.conditionsData.installTs)
        }
    }
}

/*
 * Drives the sidebar screen's layout state (mini player, channel list or full-screen player) and
 * its one-shot navigation events through LiveData, choosing split-player or single-player
 * behaviour from ConditionsData and Configuration. Launch, push and kids-mode requests run as
 * RxJava use cases on the io scheduler and are observed on the main thread. Each result goes to
 * the private processStartAppEvent, which sets the active profile before it posts StartAppEvent.
 * The launch request has its own startCompositeDisposable, so a pushed channel, a channel
 * selection or a region update can cancel it before it delivers. Banner visibility combines
 * subscription-based space with the current layout state.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Constants.Enums.SideBarSource
import alnera.ru.ctv.ui.fragments.sidebar.SidebarUiEvents
import alnera.ru.ctv.ui.fragments.sidebar.SidebarUiState
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.repositories.MuteRepository
import alnera.ru.domain.usecases.ChannelListUseCase
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
import alnera.ru.domain.usecases.FavouriteUseCase
import alnera.ru.domain.usecases.KidsModeUseCase
import alnera.ru.domain.usecases.PremiumIconUseCase
import alnera.ru.domain.usecases.PushUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.usecases.StartAppUseCase
import alnera.ru.domain.utils.ChannelsDisplayMods
import alnera.ru.domain.utils.SingleEvent
import alnera.ru.domain.utils.models.Configuration
import tv.alnera.limemetrica.LimeMetrica

/**
 * Two containers hold subscriptions: compositeDisposable from BaseViewModel for ordinary requests,
 * and startCompositeDisposable only for the launch request, so that the launch request can be
 * cleared on its own.
 */
@HiltViewModel
@SuppressLint("CheckResult")
class SidebarViewModel @Inject constructor(
    private val presetsRepository: PresetsRepository,
    val currentEpgUseCase: CurrentEpgUseCase,
    private val channelListUseCase: ChannelListUseCase,
    private val favouriteUseCase: FavouriteUseCase,
    private val kidsModeUseCase: KidsModeUseCase,
    private val premiumIconUseCase: PremiumIconUseCase,
    private val billing: Billing,
    private val conditionsData: ConditionsData,
    private val startAppUseCase: StartAppUseCase,
    private val configuration: Configuration,
    private val muteRepository: MuteRepository,
    private val pushUseCase: PushUseCase,
    private val returnFromKidsUseCase: ReturnFromKidsUseCase,
    private val channelsDisplayModeUseCase: ChannelsDisplayModeUseCase,
    private val newPresetsRepository: alnera.ru.common.repositories.presets.PresetsRepository,
) : BaseViewModel(presetsRepository) {

    var isShowEpg: Boolean = false
        private set

    /**
     * Guards the launch request so it starts at most once per ViewModel; it is set before
     * subscribing, so a second call made while the first is loading is ignored.
     */
    private var isStartAppEventFinished: Boolean = false
    private val _uiEvents = MutableLiveData<SingleEvent<SidebarUiEvents>>()
    private val _uiState = MutableLiveData<SidebarUiState>()
    val uiEvents: LiveData<SingleEvent<SidebarUiEvents>>
        get() = _uiEvents
    val uiState: LiveData<SidebarUiState>
        get() = _uiState

    val kidsMoveAvailable: LiveData<Boolean> = kidsModeUseCase.getKidsModeAvailable()

    val isSplitPlayerAvailable: Boolean
        get() = configuration.splitPlayer

    val startCompositeDisposable = CompositeDisposable()

    internal var selectedChannel: ChannelData? = null

    /**
     * Initial layout: MiniPlayer when the split player is available, otherwise the channel list.
     */
    init {
        if (conditionsData.splitPlayerAvailable) {
            _uiState.value = SidebarUiState.MiniPlayer
        } else {
            _uiState.value = SidebarUiState.ShowChannels
        }
    }

    @MainThread
    private fun processStartAppEvent(data: OpenData) {
        // Mapping example: OpenPushChannel with KIDS gives KIDS and with any other profile gives
        // DEFAULT; OpenFirstKidsChannel gives KIDS; every other OpenData, DoNothing included,
        // resets to DEFAULT.
        profileType = when (data) {
            is OpenData.OpenPushChannel -> {
                if (data.profileType == ProfileType.KIDS) ProfileType.KIDS
                else ProfileType.DEFAULT
            }
            is OpenData.OpenFirstKidsChannel -> ProfileType.KIDS
            else -> ProfileType.DEFAULT
        }
        // The profile is updated before the event is posted, so observers that react to the event
        // already see the matching profile.
        _uiEvents.value = SingleEvent(SidebarUiEvents.StartAppEvent(data))
    }

    @MainThread
    fun collapsePlayer(profileType: ProfileType) {
        // In the KIDS profile a collapse request leaves both state and events unchanged.
        if (profileType != ProfileType.KIDS) {
            if (conditionsData.splitPlayerAvailable) {
                _uiState.value = SidebarUiState.MiniPlayer
            } else {
                _uiEvents.value = SingleEvent(SidebarUiEvents.ExitPlayer)
                _uiState.value = SidebarUiState.ShowChannels
            }
        }
    }

    fun exitApp() {
        _uiEvents.value = SingleEvent(SidebarUiEvents.CloseApp)
    }

    fun exitFromKids() {
        // Work runs on io, but the result is observed on the main thread because
        // processStartAppEvent writes LiveData.value, which is marked @MainThread here.
        compositeDisposable.add(
            returnFromKidsUseCase.get()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { processStartAppEvent(it) }
        )
    }

    @MainThread
    fun exitFromPlayer() {
        // With the split player, leaving the player closes the app. Otherwise the last channel is
        // cleared for both profiles, the layout returns to the channel list and ExitPlayer is
        // posted.
        if (configuration.splitPlayer) {
            _uiEvents.value = SingleEvent(SidebarUiEvents.CloseApp)
        } else {
            presetsRepository.setLastChannelId(null, ProfileType.DEFAULT)
            presetsRepository.setLastChannelId(null, ProfileType.KIDS)
            _uiState.value = SidebarUiState.ShowChannels
            _uiEvents.value = SingleEvent(SidebarUiEvents.ExitPlayer)
        }
    }

    @MainThread
    fun expandFullScreenPlayer() {
        _uiState.value = SidebarUiState.FullScreenPlayer
    }

    /**
     * Written only by the private processStartAppEvent.
     */
    private var profileType: ProfileType = ProfileType.DEFAULT

    /**
     * Fixed at false in TV mode or when no WebView is available; otherwise true while the user has
     * no subscription.
     */
    val bannersSpaceAvailable: LiveData<Boolean> = if (conditionsData.tvMode || !conditionsData.isWebViewAvailable) {
        MutableLiveData(false)
    } else {
        billing.liveDataHasSubscribed.map {
            !it.isHasSubscribed
        }
    }

    /**
     * Turns the availability flag into View.VISIBLE or View.GONE for direct binding.
     */
    val premiumVisibility: LiveData<Int> = premiumIconUseCase.getAvailability().map { isAvailability ->
        if (isAvailability) View.VISIBLE else View.GONE
    }

    /**
     * Example: space true with MiniPlayer gives true, while space true with FullScreenPlayer gives
     * false. The value starts at false and is combined only while the flow has subscribers.
     */
    val banners: StateFlow<Boolean> = combine(
        bannersSpaceAvailable.asFlow(),
        uiState.asFlow()
    ) { spaceAvailable, state ->
        spaceAvailable && state !is SidebarUiState.FullScreenPlayer
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    init {
        // Built but never collected
        combine(
            bannersSpaceAvailable.asFlow(),
            uiState.asFlow()
        ) { spaceAvailable, state ->
            spaceAvailable to state
        }
    }

    /**
     * Both containers are cleared, so a pending launch request also stops delivering after the
     * ViewModel is gone.
     */
    public override fun onCleared() {
        compositeDisposable.clear()
        startCompositeDisposable.clear()
        super.onCleared()
    }

    fun openEpg() {
        // Reports the program-guide opening with ICON as its source.
        LimeMetrica.reportEvent(
            "Sidebar",
            mapOf("general TV program" to mapOf("source" to SideBarSource.ICON.toString(), "platform" to "android")).toMap()
        )

        // selectedChannel is null until setSelectedChannel has been called, and it is passed on as
        // is.
        _uiEvents.value = SingleEvent(SidebarUiEvents.OpenEpg(selectedChannel))
    }

    fun openKidsPlayer() {
        compositeDisposable.add(kidsModeUseCase.openKidsPlayer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { processStartAppEvent(it) }
        )
    }

    fun processIntent(intent: Intent?) {
        compositeDisposable.add(pushUseCase.get(intent, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // DoNothing results are dropped, so they neither post an event nor reset the
                // profile.
                if (it !is OpenData.DoNothing) {
                    // A pushed channel wins over the start channel (StartAppUseCase): a start request
                    // still pending no longer replaces it.
                    if (it is OpenData.OpenChannel) startCompositeDisposable.clear()
                    processStartAppEvent(it)
                }
            }
        )
    }

    /**
     * On error the launch request falls back to DoNothing. Unlike a push result, that still posts
     * StartAppEvent and resets the profile to DEFAULT.
     */
    fun processStartAppEvent(intent: Intent?) {
        if (!isStartAppEventFinished) {
            isStartAppEventFinished = true
            startCompositeDisposable.add(startAppUseCase.get(intent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { processStartAppEvent(it) },
                    { processStartAppEvent(OpenData.DoNothing) }
                )
            )
        }
    }

    /**
     * The stored value is matched against each mode's type; any other stored value falls back to
     * the app's default display mode.
     */
    val channelsDisplayMode: ChannelsDisplayMods
        get() = when (channelsDisplayModeUseCase.getChannelsDisplayMode()) {
            ChannelsDisplayMods.LINE.type -> ChannelsDisplayMods.LINE
            ChannelsDisplayMods.SQUARE.type -> ChannelsDisplayMods.SQUARE
            else -> ConfigurationApp.DEFAULT_CHANNEL_DISPLAY_MODE
        }

    fun setChannelsDisplayMode(type: ChannelsDisplayMods) {
        channelsDisplayModeUseCase.setChannelsDisplayMode(type.type)
    }

    @MainThread
    fun showPlayer() {
        // With the split player available, this call leaves the layout unchanged.
        if (!conditionsData.splitPlayerAvailable) {
            _uiState.value = SidebarUiState.FullScreenPlayer
        }
    }

    /**
     * Choosing a channel cancels any launch request still pending, so a late start result cannot
     * replace the user's choice.
     */
    fun setSelectedChannel(it: ChannelData) {
        selectedChannel = it
        startCompositeDisposable.clear()
    }

    fun showExitDialog() {
        _uiEvents.value = SingleEvent(SidebarUiEvents.ShowExitDialog)
    }

    val displayFavorites: DisplayFavouritesMode
        get() = newPresetsRepository.getDisplayFavorites()

    /**
     * Only cancels the pending launch request; no other state is touched here.
     */
    fun updateUserRegion() {
        startCompositeDisposable.clear()
    }
}

/*
 * Drives the player screen: it keeps the channel now playing, feeds the current-and-next EPG for
 * that channel, and switches the layout between mini and full-screen player. Each setChannel call
 * swaps which use-case LiveData feeds the EPG mediator. In init it also starts RxJava loads of
 * config data: pack channel ids, teleport settings, ads and midrolls. Layout state can be saved
 * and restored around ads and picture-in-picture. onPlayerDestroyed cancels the channel, playlist
 * and config subscriptions. Ads subscriptions stay until onCleared.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import android.annotation.SuppressLint
import android.view.Surface
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.PlaybackException
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.repositories.presets.PresetsRepository as NewPresetsRepository
import alnera.ru.common.usecases.epg.CurrentAndNextEpgUseCase
import alnera.ru.common.usecases.epg.CurrentEpgIdUseCase
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.usecases.epg.CurrentVitrinaEpgIdUseCase
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Constants.Enums.FavouriteAction
import alnera.ru.ctv.Constants.Enums.FavouriteScreen
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.ui.fragments.player.PlayerUiEvents
import alnera.ru.ctv.ui.fragments.player.PlayerUiState
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.config.AdsBeatData
import alnera.ru.domain.models.config.AdsBeatGlobalData
import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.AdsTeletargetData
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistUseCase
import alnera.ru.domain.usecases.AutoPauseUseCase
import alnera.ru.domain.usecases.MuteUseCase
import alnera.ru.domain.usecases.PlayerErrorUseCase
import alnera.ru.domain.usecases.PlayerPlaylistUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.utils.DataState as DomainDataState
import alnera.ru.domain.utils.SingleEvent
import alnera.ru.domain.utils.ads.AdsDataManager
import alnera.ru.domain.utils.ads.MidrollDataManager
import alnera.ru.domain.utils.models.Configuration
import valvovia.logging.logDebug
import alnera.ru.domain.utils.LogD

/** Player errors of a stream link that no longer holds: the server answers with an error status or no file. */
private val errorCodes = setOf(
    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
)

@SuppressLint("CheckResult")
@HiltViewModel
class VideoViewModel @Inject constructor(
    private val playlistUseCase: PlaylistUseCase,
    private val configUseCase: ConfigUseCase,
    private val presetsRepository: PresetsRepository,
    private val billing: Billing,
    private val currentAndNextEpgUseCase: CurrentAndNextEpgUseCase,
    private val currentEpgUseCase: CurrentEpgUseCase,
    private val playerErrorUseCase: PlayerErrorUseCase,
    private val muteUseCase: MuteUseCase,
    private val configuration: Configuration,
    private val returnFromKidsUseCase: ReturnFromKidsUseCase,
    private val languageUseCase: LanguageUseCase,
    private val playerPlaylistUseCase: PlayerPlaylistUseCase,
    private val currentEpgIdUseCase: CurrentEpgIdUseCase,
    private val currentVitrinaEpgIdUseCase: CurrentVitrinaEpgIdUseCase,
    private val newPresetsRepository: NewPresetsRepository,
    private val autoPauseUseCase: AutoPauseUseCase,
) : BaseViewModel(presetsRepository) {

    // Holds the player layout, mini or full screen. Writers use setValue, so they must run on the
    // main thread.
    private val _uiState: MutableLiveData<PlayerUiState> = MutableLiveData()
    val uiState: LiveData<PlayerUiState>
        get() = _uiState

    // One-shot navigation events. The SingleEvent wrapper stops an observer that subscribes again
    // from acting on the same event twice.
    private val _uiEvents: MutableLiveData<SingleEvent<PlayerUiEvents>> = MutableLiveData()
    val uiEvents: LiveData<SingleEvent<PlayerUiEvents>>
        get() = _uiEvents

    // Teleport config is posted from an io thread in init. If config returns an empty list, it
    // never gets a value.
    private val _teleportState: MutableLiveData<TeleportData> = MutableLiveData()

    // Starts as an empty list and is replaced by the channel ids of the first pack that config
    // returns.
    private val qualityChannels = MutableLiveData<List<String>>(listOf())

    // The channel now playing, or null until the first setChannel call. While it is null,
    // onFavouriteAction changes nothing.
    private var channel: ChannelData? = null
    private val playlistDisposable = CompositeDisposable()

    // Handed to getAdsData and cleared only in onCleared, so ads loading survives
    // onPlayerDestroyed.
    private val adsCD = CompositeDisposable()

    private val midrollDataManager = MidrollDataManager()

    // The source now attached to _epgLiveData. It is kept so it can be removed before a new one is
    // added; otherwise an earlier channel's EPG would keep overwriting the value.
    private var epgSourceLiveData: LiveData<DataState<PairEpgData>> = MutableLiveData(DataState.Loading)
    private val _epgLiveData = MediatorLiveData<DataState<PairEpgData>>(DataState.Loading)

    private val _cropAvailable = MutableLiveData(false)

    private val configDisposable = CompositeDisposable()
    // The profile last applied by setDefaultOrientation. setChannel and processBackPress compare
    // against it.
    private var profileType = ProfileType.DEFAULT

    private val adsDataManager = AdsDataManager()

    // The layout to restore after ads. saveStateBeforeAds writes it only while it is null, so the
    // first saved state wins until setStateBeforeAds or processBackPress clears it.
    private var stateBeforeAds: PlayerUiState? = null
    // Overwritten on every save, unlike stateBeforeAds.
    private var stateBeforePip: PlayerUiState? = null

    init {
        // Empties the midroll manager before config fills it again.
        midrollDataManager.clear()
        configUseCase.getMidrollsData(midrollDataManager)

        // Two nested loads: the first pack in the list drives a second query for that pack's
        // channels. Both go into configDisposable, so onPlayerDestroyed cancels either one. Errors
        // are swallowed.
        configDisposable.add(
            configUseCase.getPacksData()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // An empty pack list ends here, leaving qualityChannels empty.
                        val data = it.firstOrNull() ?: return@subscribe
                        configDisposable.add(
                        configUseCase.getChannelsByPackDataId(data.packId)
                            .observeOn(Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                {
                                    val ids = it.map { item ->
                                        item.channelId
                                    }

                                    // postValue is used because this runs on an io thread.
                                    qualityChannels.postValue(ids)
                                },
                                {},
                            )
                        )
                    },
                    {},
                ),
        )

        configDisposable.add(
            configUseCase.getTeleportData()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        val data = it.firstOrNull() ?: return@subscribe
                        // The condition guards only the log line; the teleport data is posted
                        // whether or not it is enabled.
                        if (data.teleportEnabled && data.apiKey.isNotBlank())
                            LogD.d("OurTeleport", "Инициализация плеера возможна с  $data")
                        _teleportState.postValue(data)
                    },
                    {
                        LogD.d("OurTeleport", "ошибка $it")
                    }
                )
        )

        logDebug(adsDataManager.hashCode(), "VideoViewModel hashCode: ", "AdsDataManager")
        // Fills adsDataManager asynchronously, so the teletarget getters can return partial or
        // empty lists if they are called early.
        configUseCase.getAdsData(adsDataManager, adsCD)
    }

    fun getAdsTeletargetList(): ArrayList<AdsTeletargetData> {
        return adsDataManager.getAdsTeletargetList()
    }

    fun getTeletargetAdsBlockList(): ArrayList<AdsData> {
        return adsDataManager.getTeletargetAdsBlockList()
    }

    fun getAdsBeat(channelId: String): Single<AdsBeatData> {
        return configUseCase.getAdsBeat(channelId)
    }

    fun getAdsBeatGlobal(): Single<AdsBeatGlobalData> {
        return configUseCase.getAdsBeatGlobal()
    }

    // Always returns false.
    @Deprecated("CDN больше не используется на фронте", ReplaceWith("false"))
    fun isCDNFlag(): Boolean {
        return false
    }

    fun isHasSubscribed(): Boolean {
        return billing.isHaveSubscription()
    }

    fun getShowInToast(): Boolean {
        return presetsRepository.getShowInToast()
    }

    fun setShowInToast() {
        presetsRepository.setShowInToast()
    }

    fun getTimerTime(): Int {
        return presetsRepository.getTimerTime()
    }

    fun getTimeFlag(): Boolean = presetsRepository.getTimerFlag()

    fun getTimeDiffMs(): Long = presetsRepository.getTimeDiffMs()

    fun getTvisChannels(): List<String> = presetsRepository.getTvisChannels()

    fun isSubtitlesOn(): Boolean = presetsRepository.isSubtitlesOn()

    fun switchSubtitles(isOn: Boolean) {
        presetsRepository.setSubtitlesOn(isOn)
    }

    fun getCropAvailable(): LiveData<Boolean> {
        return _cropAvailable
    }

    fun isMuted(): Boolean {
        return muteUseCase.isMuted()
    }

    // Runs the player teardown first, then clears the ads subscriptions that the teardown leaves
    // running.
    override fun onCleared() {
        onPlayerDestroyed()
        adsCD.clear()
        super.onCleared()
    }

    // When a channel is set, newValue is ignored. The channel's fav flag is flipped and the new
    // flag returned. For example, fav false becomes true: an ADD statistic is sent and the
    // favourite is saved. With no channel, newValue is returned unchanged. The id is parsed with
    // toInt, so a non-numeric id throws.
    fun onFavouriteAction(newValue: Boolean): Boolean {
        var value = newValue

        channel?.let { safeChannel ->
            safeChannel.fav = !safeChannel.fav
            value = safeChannel.fav

            if (value) {
                ApplicationStatisticsReporter.sendActionWithFavourite(
                    safeChannel,
                    FavouriteAction.ADD,
                    FavouriteScreen.PLAYER,
                )
            }

            if (!value) {
                playlistUseCase.deleteFavouriteChannel(safeChannel.id.toInt())
            } else {
                playlistUseCase.saveFavouriteChannel(safeChannel.id.toInt())
            }
        }

        return value
    }

    // Detaches the EPG source and shows Loading. The stored channel is kept.
    fun resetChannel() {
        _epgLiveData.removeSource(epgSourceLiveData)
        _epgLiveData.setValue(DataState.Loading)
    }

    // Cancels channel, playlist and config work and detaches the EPG source. The init config loads
    // are not started again afterwards.
    fun onPlayerDestroyed() {
        compositeDisposable.clear()
        _epgLiveData.removeSource(epgSourceLiveData)
        playlistDisposable.clear()
        configDisposable.clear()
    }

    fun getMidrollDataManager(): MidrollDataManager {
        return midrollDataManager
    }

    // Only codes in errorCodes reach the use case; all other playback errors are ignored here.
    fun onPlayerError(error: Int) {
        if (error in errorCodes) {
            playerErrorUseCase.onSourceError()
        }
    }

    fun isRtl(): Boolean {
        // True only when the selected language's iso name matches Arabic's.
        return languageUseCase.getLanguage().isoName == LanguagesList.ARABIC.isoName
    }

    fun isSplitPlayer(): Boolean {
        return configuration.splitPlayer
    }

    //region Visibility States
    val epgLiveData: LiveData<DataState<PairEpgData>>
        get() = _epgLiveData

    val teleportState: LiveData<TeleportData>
        get() = _teleportState

    fun getAutoPauseUseCase(): AutoPauseUseCase {
        return autoPauseUseCase
    }
    //endregion

    //region Channels & Epg
    fun getCurrentTime(): Long = System.currentTimeMillis() - presetsRepository.getUserMinutes().toLong() * 60 * 1000

    fun getCurrentEpg(): EpgData? {
        // Returns the current programme only when the EPG is in the Data state, and null while it
        // is loading or in any other state.
        return if (epgLiveData.value is DataState.Data) {
            (epgLiveData.value as DataState.Data<PairEpgData>).item.currentEpg
        } else null
    }

    fun getCurrentEpgId(channel: ChannelData): Flow<Long> {
        return currentEpgIdUseCase.invoke(channel.mapToQueueChannelData())
    }

    fun getCurrentVitrinaEpgId(channel: ChannelData): Flow<Long> {
        // Disposes the previous run before starting one for the new channel.
        currentVitrinaEpgIdUseCase.dispose()
        LogD.e("adsmodule", "get current epg for " + channel.id)
        return currentVitrinaEpgIdUseCase.invoke(channel.mapToQueueChannelData())
    }

    fun getCurrentEpgUseCase(): CurrentEpgUseCase {
        return currentEpgUseCase
    }

    // DRM status and profile are saved before the early return, so they update even when the same
    // channel is set again. This method does not update this.profileType; setDefaultOrientation
    // does.
    fun setChannel(channel: ChannelData, profileType: ProfileType) {
        presetsRepository.setLastChannelDrmStatus(channel.drmStatus)
        presetsRepository.setLastProfiler(profileType)
        this.channel?.let {
            // Going from the DEFAULT to the KIDS profile remembers the channel that was playing,
            // so it can be returned to later.
            if (profileType == ProfileType.KIDS && this.profileType == ProfileType.DEFAULT)
                returnFromKidsUseCase.setChannelIdBeforeKids(it.id)
        }
        this.channel?.let {
            // Same id and same stream time zone counts as the same stream: only fav is copied, and
            // the EPG subscription stays in place.
            if (it.id == channel.id && it.streamTimeZone == channel.streamTimeZone) {
                this.channel!!.fav = channel.fav
                return
            }
        }

        this.channel = channel
        // The old source is removed before the new one is attached, so only one channel's EPG
        // reaches observers.
        _epgLiveData.removeSource(epgSourceLiveData)
        epgSourceLiveData = currentAndNextEpgUseCase.getAsLiveData(channel.mapToQueueChannelData())
        _epgLiveData.addSource(epgSourceLiveData) { _epgLiveData.value = it }
        // Clearing here cancels work that belongs to the previous channel.
        compositeDisposable.clear()
        presetsRepository.setLastChannelId(channel.id, profileType)
        presetsRepository.setLastChannelForDebugInfo("${channel.ruName}:${channel.id}")
        presetsRepository.setLastChannelIsForeign("${channel.isForeign}")
    }
    //endregion

    //region Logic
    fun getChannels(includeAllChannels: Boolean = false, profileType: ProfileType): LiveData<List<ChannelData>> {
        // An emission in the Data state is cast to a channel list. Any other state becomes an
        // empty list, so observers get an empty list rather than no update.
        val channels = playerPlaylistUseCase.getChannels(
            profileType,
            includeAllChannels,
            newPresetsRepository.getDisplayFavoritesFlow(),
        ).map {
            if (it is DomainDataState.Data<*>) {
                it.item as List<ChannelData>
            } else {
                emptyList()
            }
        }
        return channels.toLiveData()
    }

    fun saveSelectedChannelInfo(isAutozap: Boolean) {
        // Only an autozap selection marks the first channel as changed; false does nothing.
        if (isAutozap) {
            presetsRepository.setFirstChannelChanged()
        }
    }

    // KIDS always gets full screen. DEFAULT picks a fresh layout only on first use or on a profile
    // switch. For example, going from KIDS to DEFAULT with a split player gives MiniPlayer.
    // Otherwise the current state is kept.
    @MainThread
    fun setDefaultOrientation(profileType: ProfileType = this.profileType) {
        when (profileType) {
            ProfileType.KIDS -> _uiState.value = PlayerUiState.FullScreenPlayer
            ProfileType.DEFAULT -> {
                if (_uiState.value == null || this.profileType != profileType) {
                    _uiState.value = if (configuration.splitPlayer) PlayerUiState.MiniPlayer
                    else PlayerUiState.FullScreenPlayer
                } else {
                    // Assigning the same value again makes observers fire with the unchanged
                    // layout.
                    _uiState.value = _uiState.value
                }
            }
        }
        this.profileType = profileType
    }

    // From the mini player, or with no split player, the player is exited. From split full screen,
    // the layout collapses to mini. Under KIDS it also emits ExitFromKids and stores MiniPlayer as
    // the state to restore after ads.
    @MainThread
    fun processBackPress() {
        if (_uiState.value == PlayerUiState.MiniPlayer || !configuration.splitPlayer) {
            _uiEvents.value = SingleEvent(PlayerUiEvents.ExitFromPlayer)
            stateBeforeAds = null
        } else {
            if (_uiState.value == PlayerUiState.FullScreenPlayer) {
                if (profileType == ProfileType.KIDS) {
                    stateBeforeAds = PlayerUiState.MiniPlayer
                    _uiEvents.value = SingleEvent(PlayerUiEvents.ExitFromKids)
                } else stateBeforeAds = null

                _uiState.value = PlayerUiState.MiniPlayer
            }
        }
    }



    // Acts only with a split player. KIDS forces full screen at any rotation. Full screen at
    // ROTATION_90 saves full screen as the state before ads (unless one is already saved) and
    // drops to mini. Every other case leaves the layout alone.
    @MainThread
    fun onOrientationChanged(orientation: Int) {
        logDebug(orientation, "ViewViewModel onOrientationChanged: ", "OrientationDebug")
        if (configuration.splitPlayer) {
            when {
                profileType == ProfileType.KIDS -> {
                    _uiState.value = PlayerUiState.FullScreenPlayer
                }
                _uiState.value == PlayerUiState.FullScreenPlayer && orientation == Surface.ROTATION_90 -> {
                    saveStateBeforeAds()
                    _uiState.value = PlayerUiState.MiniPlayer
                }
            }
        }
    }

    // Keeps an earlier saved state, so nested ad breaks restore the first layout.
    fun saveStateBeforeAds() {
        if (stateBeforeAds == null) {
            stateBeforeAds = _uiState.value
        }
    }

    // Restores once and clears, so a second call does nothing until the next save.
    fun setStateBeforeAds() {
        stateBeforeAds?.let {
            _uiState.value = it
            stateBeforeAds = null
        }
    }

    fun saveStateBeforePip() {
        stateBeforePip = _uiState.value
    }

    // Does nothing if no state was saved since the last restore.
    fun setStateBeforePip() {
        stateBeforePip?.let {
            _uiState.value = it
            stateBeforePip = null
        }
    }

    @MainThread
    fun expandFullScreenPlayer() {
        // setValue, so this must be called on the main thread.
        _uiState.value = PlayerUiState.FullScreenPlayer
    }
    //endregion

    fun getProfileType(): ProfileType = profileType
}

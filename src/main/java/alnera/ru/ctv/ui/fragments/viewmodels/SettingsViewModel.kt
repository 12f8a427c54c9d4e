/*
 * Backs a settings screen by mirroring stored preferences into LiveData and writing user changes
 * back. Most flags are read once from the domain PresetsRepository at construction, and the
 * favourites mode and age/gender come from the second presets repository. Setters usually return
 * early when the value is unchanged; otherwise they update the LiveData, persist the value and
 * send a SettingsReporter event. Dialog requests and one-shot messages are emitted as SingleEvent
 * values. Region loading, region reporting and the playlist update run as Rx subscriptions held in
 * compositeDisposable, which onCleared clears.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.models.enums.UserGender
import alnera.ru.common.models.language.LanguageData
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Constants.CommonStrings
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Statitics.Common.CommonEnums.Answer
import alnera.ru.ctv.Statitics.Common.CommonEnums.Quality
import alnera.ru.ctv.Statitics.Common.CommonEnums.UserTheme
import alnera.ru.ctv.Statitics.Common.CommonEnums.UserTime
import alnera.ru.ctv.Statitics.SettingsReporter
import alnera.ru.ctv.ViewModels.SettingsMessage
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.VideoQuality
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase
import alnera.ru.domain.utils.LogD
import alnera.ru.domain.utils.SingleEvent

/**
 * Two repositories with the same simple name are injected, so the second one is referenced by its
 * fully qualified name. BaseViewModel receives the domain repository, and the compositeDisposable
 * used throughout is not declared here but comes from that base class.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val presetsRepository: PresetsRepository,
    private val conditionsData: ConditionsData,
    private val regionsUseCase: RegionsUseCase,
    private val updatePlaylistUseCase: UpdatePlaylistUseCase,
    private val currentEpgUseCase: CurrentEpgUseCase,
    private val languageUseCase: LanguageUseCase,
    private val newPresetsRepository: alnera.ru.common.repositories.presets.PresetsRepository
) : BaseViewModel(presetsRepository) {

    /**
     * Carries playlist-update progress and the sleep-timer scroll request; it is always set with
     * value, so it must be written on the main thread.
     */
    private val _event = MutableLiveData<SingleEvent<SettingsMessage>>()
    val event: LiveData<SingleEvent<SettingsMessage>> get() = _event

    /**
     * This and the other preference LiveData are seeded once at construction, so a change saved to
     * the repository elsewhere is not reflected here until a new instance is created.
     */
    private val _soundFlag = MutableLiveData(presetsRepository.getSoundSettings())
    val soundFlag: LiveData<Boolean> get() = _soundFlag

    private val _brightnessFlag = MutableLiveData(presetsRepository.getBrightnessSettings())
    val brightnessFlag: LiveData<Boolean> get() = _brightnessFlag

    private val _memorizeQualityFlag = MutableLiveData(presetsRepository.getQualityMemorize())
    val memorizeQualityFlag: LiveData<Boolean> get() = _memorizeQualityFlag

    /**
     * The initial theme flag depends on conditionsData.tvMode, so TV and non-TV modes can start
     * from different stored values.
     */
    private val _theme = MutableLiveData(presetsRepository.isAdaptiveTheme(conditionsData.tvMode))
    val theme: LiveData<Boolean> get() = _theme

    /**
     * The payload is nullable because it copies _theme.value, which LiveData types as nullable.
     */
    private val _themeDialog = MutableLiveData<SingleEvent<Boolean?>>()
    val themeDialog: LiveData<SingleEvent<Boolean?>> get() = _themeDialog

    private val _trafficFlag = MutableLiveData(presetsRepository.getMobilePriority())
    val trafficFlag: LiveData<Boolean> get() = _trafficFlag

    private val _lastChannelFlag = MutableLiveData(presetsRepository.getLastChannelSettings())
    val lastChannelFlag: LiveData<Boolean> get() = _lastChannelFlag

    private val _soundLastChannelFlag = MutableLiveData(presetsRepository.getLastChannelMutedSettings())
    val soundLastChannelFlag: LiveData<Boolean> get() = _soundLastChannelFlag

    private val _moscowFlag = MutableLiveData(presetsRepository.getMoscowFlag())
    val moscowFlag: LiveData<Boolean> get() = _moscowFlag

    private val _quality = MutableLiveData(presetsRepository.getQuality())
    val quality: LiveData<VideoQuality> get() = _quality

    private val _qualityDialog = MutableLiveData<SingleEvent<VideoQuality?>>()
    val qualityDialog: LiveData<SingleEvent<VideoQuality?>> get() = _qualityDialog

    private val _timeDialog = MutableLiveData<SingleEvent<Boolean?>>()
    val timeDialog: LiveData<SingleEvent<Boolean?>> get() = _timeDialog

    private val _timerFlag = MutableLiveData(presetsRepository.getTimerFlag())
    val timerFlag: LiveData<Boolean> get() = _timerFlag

    private val _timerTime = MutableLiveData(presetsRepository.getTimerTime())
    val timerTime: LiveData<Int> get() = _timerTime

    private val _displayFavorites = MutableLiveData(newPresetsRepository.getDisplayFavorites())
    val displayFavorites: LiveData<DisplayFavouritesMode> get() = _displayFavorites

    /**
     * This empty placeholder (0, 0L, no entries) is also what getUserRegionData posts on a
     * non-Info result or an error, so observers never see null.
     */
    private val _regions = MutableLiveData<UserRegionData>(UserRegionData(0, 0L, emptyList()))
    val regions: LiveData<UserRegionData> get() = _regions

    /**
     * The first flag blocks a second update while one is running, and the second turns later
     * requests into an "already updated" message; init resets both.
     */
    private var isPlaylistUpdatingNow = false
    private var isPlaylistAlreadyUpdated = false

    /**
     * Holds the latest region subscription so that a repeat call to getUserRegionData can remove
     * the previous one before adding a new one.
     */
    private var regionsDisposable: Disposable? = null

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    @SuppressLint("CheckResult")
    fun getUserRegionData() {
        // Only an earlier region stream is disposed. A playlist update or region report still in
        // flight keeps running.
        regionsDisposable?.let { compositeDisposable.remove(it) }
        // Results arrive on an io thread, so postValue is used instead of value. The flowable can
        // emit more than once, and each emission replaces regions. The also block records the
        // disposable before it is added to the composite.
        compositeDisposable.add(regionsUseCase
            .getRegionsFlowable()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ regionData ->
                when (regionData) {
                    is Data.Info -> _regions.postValue(regionData.item)
                    else -> _regions.postValue(UserRegionData(0, 0L, emptyList()))
                }
            }, { _regions.postValue(UserRegionData(0, 0L, emptyList())) }).also { regionsDisposable = it }
        )
    }

    /**
     * Resetting both flags lets updatePlaylist run again, for example when the screen is opened
     * anew.
     */
    fun init() {
        isPlaylistUpdatingNow = false
        isPlaylistAlreadyUpdated = false
    }

    fun getUserRegion() = presetsRepository.getUserRegion()

    /**
     * A region report is sent only when the use case reports that the region was stored.
     */
    fun setUserRegion(region: Int, name: String) {
        LogD.d("SettingsViewModel", "region: $region name: $name")
        if (regionsUseCase.setUserRegion(region, name)) {
            reportRegion(region)
        }
    }

    fun getLanguages(): List<LanguageData> {
        return languageUseCase.getAllLanguages()
    }

    fun getCurrentLanguage(): LanguageData {
        return languageUseCase.getLanguage()
    }

    fun updateLanguage(languageData: LanguageData) {
        languageUseCase.setLanguage(languageData)
    }

    fun isMultiLanguageSupported(): Boolean {
        return languageUseCase.isMultiLanguageSupported()
    }

    /**
     * The equality check keeps a repeated toggle from writing the same value again or sending a
     * duplicate statistics event. The same pattern is used by the other boolean setters.
     */
    fun setSound(status: Boolean) {
        if (status == _soundFlag.value) return
        _soundFlag.value = status
        presetsRepository.saveSoundSettings(status)
        SettingsReporter.reportSwipeSound(if (status) Answer.Positive else Answer.Negative, conditionsData.tvMode, UserAgent.getVersionName())
    }

    fun setBrightness(status: Boolean) {
        if (status == _brightnessFlag.value) return
        _brightnessFlag.value = status
        presetsRepository.saveBrightnessSettings(status)
        SettingsReporter.reportSwipeBrightness(if (status) Answer.Positive else Answer.Negative, conditionsData.tvMode, UserAgent.getVersionName())
    }

    fun setMemorizeQuality(status: Boolean) {
        if (status == _memorizeQualityFlag.value) return
        _memorizeQualityFlag.value = status
        presetsRepository.setQualityMemorize(status)
        SettingsReporter.reportSaveQuality(if (status) Answer.Positive else Answer.Negative, conditionsData.tvMode, UserAgent.getVersionName())
    }

    fun setLastChannel(status: Boolean) {
        if (status == _lastChannelFlag.value) return
        _lastChannelFlag.value = status
        presetsRepository.saveLastChannelSettings(status)
        SettingsReporter.reportOpenLastChannel(if (status) Answer.Positive else Answer.Negative, conditionsData.tvMode, UserAgent.getVersionName())
    }

    fun setSoundLastChannel(status: Boolean) {
        if (status == _soundLastChannelFlag.value) return
        _soundLastChannelFlag.value = status
        presetsRepository.saveLastChannelMutedSettings(status)
        SettingsReporter.reportOpenLastChannelSound(if (status) Answer.Positive else Answer.Negative, conditionsData.tvMode, UserAgent.getVersionName())
    }

    /**
     * Unlike the other setters, this one persists before updating the LiveData. True is reported
     * as the System theme and false as Night.
     */
    fun setAdaptiveThemeFlag(status: Boolean) {
        if (status == _theme.value) return
        presetsRepository.setAdaptiveTheme(status)
        _theme.value = status
        SettingsReporter.reportThemeChange(if (status) UserTheme.System else UserTheme.Night, conditionsData.tvMode, UserAgent.getVersionName())
    }

    /**
     * Both the current mobile-priority value and its "before sub" copy are overwritten with the
     * same status.
     */
    fun setTraffic(status: Boolean) {
        if (status == _trafficFlag.value) return
        _trafficFlag.value = status
        presetsRepository.setMobilePriority(status)
        presetsRepository.setMobilePriorityBeforeSub(status)
        SettingsReporter.reportSaveTraffic(if (status) Answer.Positive else Answer.Negative, conditionsData.tvMode, UserAgent.getVersionName())
    }

    /**
     * There is no equality check here, so each call persists the flag and sends a time report even
     * if the value did not change.
     */
    fun setMoscowFlag(status: Boolean) {
        _moscowFlag.value = status
        presetsRepository.setMoscowFlag(status)
        SettingsReporter.reportTimeChange(if (status) UserTime.Moscow else UserTime.Local, conditionsData.tvMode, UserAgent.getVersionName())
    }

    /**
     * This report is sent without tvMode or version name.
     */
    fun setDisplayFavorites(displayFavorites: DisplayFavouritesMode) {
        if (displayFavorites == _displayFavorites.value) return
        _displayFavorites.value = displayFavorites
        newPresetsRepository.saveDisplayFavorites(displayFavorites)
        SettingsReporter.reportDisplayFavorites(displayFavorites)
    }

    /**
     * Trace: on the first call, updating is set to true and PLAYLIST_UPDATING is sent. A call
     * during the request is silently ignored. After a success, updating becomes false and updated
     * becomes true, so the next call only sends PLAYLIST_ALREADY_UPDATED. A failure clears only
     * the updating flag, so the user can retry.
     */
    fun updatePlaylist() {
        if (isPlaylistUpdatingNow) return
        if (isPlaylistAlreadyUpdated) {
            _event.value = SingleEvent(SettingsMessage.PLAYLIST_ALREADY_UPDATED)
            return
        }

        isPlaylistUpdatingNow = true
        _event.value = SingleEvent(SettingsMessage.PLAYLIST_UPDATING)

        compositeDisposable.add(
            updatePlaylistUseCase.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ answer ->
                    when {
                        // Success is checked before errorData, so an answer that carries both is
                        // treated as a success.
                        answer.success != null -> {
                            // dropAll runs before the success message is sent, so observers
                            // reacting to PLAYLIST_UPDATE_SUCCESS see currentEpgUseCase already
                            // reset.
                            currentEpgUseCase.dropAll()
                            SettingsReporter.reportUpdatePlaylist(Answer.Positive, conditionsData.tvMode, UserAgent.getVersionName())
                            isPlaylistUpdatingNow = false
                            isPlaylistAlreadyUpdated = true
                            _event.value = SingleEvent(SettingsMessage.PLAYLIST_UPDATE_SUCCESS)
                        }
                        answer.errorData != null -> {
                            showError()
                        }
                    }
                }, {
                        showError()
                    }
                )
        )
    }

    /**
     * This is called from the main-thread observer, so setting value is allowed. It leaves
     * isPlaylistAlreadyUpdated unchanged, which keeps retries possible.
     */
    private fun showError() {
        SettingsReporter.reportUpdatePlaylist(Answer.Negative, conditionsData.tvMode, UserAgent.getVersionName())
        isPlaylistUpdatingNow = false
        _event.value = SingleEvent(SettingsMessage.PLAYLIST_UPDATE_FAIL)
    }

    fun saveQuality(quality: VideoQuality) {
        // The when statement is exhaustive over the three VideoQuality values, so adding a new
        // value requires a matching statistics Quality mapping here.
        val qualityStatistics = when (quality) {
            VideoQuality.HIGH -> Quality.High
            VideoQuality.LOW -> Quality.Low
            VideoQuality.AUTO -> Quality.Auto
        }

        // There is no equality check, so choosing the same quality again still persists it and
        // reports it.
        _quality.value = quality
        presetsRepository.setQuality(quality)
        SettingsReporter.reportQualityChange(qualityStatistics, conditionsData.tvMode, UserAgent.getVersionName())
    }

    fun selectQuality() {
        // The dialog receives the current value so it can open with that option preselected; the
        // value may be null when read through LiveData.
        _qualityDialog.value = SingleEvent(_quality.value)
    }

    fun selectTheme() {
        _themeDialog.value = SingleEvent(_theme.value)
    }

    fun selectTime() {
        // The time dialog is keyed on the Moscow flag: true means Moscow time and false means
        // local time, matching setMoscowFlag.
        _timeDialog.value = SingleEvent(_moscowFlag.value)
    }

    fun setTimerFlag(status: Boolean) {
        if (_timerFlag.value == status) {
            return
        }

        _timerFlag.value = status
        presetsRepository.setTimerFlag(status)
        SettingsReporter.reportSleepTimer(if (status) Answer.Positive else Answer.Negative, conditionsData.tvMode, UserAgent.getVersionName())
        // After any real change, the view is asked to scroll to the sleep-timer section, for
        // example to reveal the time picker.
        _event.value = SingleEvent(SettingsMessage.SLEEP_TIMER_SCROLL)
    }

    /**
     * Only the LiveData update is guarded. The time is persisted on every call, including when it
     * is unchanged.
     */
    fun setTimerTime(time: Int) {
        if (_timerTime.value != time) {
            _timerTime.value = time
        }
        presetsRepository.setTimerTime(time)
    }

    fun getUserAge(): Int? {
        return newPresetsRepository.getUserAge()
    }

    fun getUserGender(): UserGender? {
        return newPresetsRepository.getUserGender()
    }

    fun saveUserAge(age: Int) {
        newPresetsRepository.saveUserAge(age)
        // Age is reported to statistics, while saveUserGender below only stores the value.
        SettingsReporter.reportUserAge(age)
    }

    fun saveUserGender(userGender: UserGender) {
        newPresetsRepository.saveUserGender(userGender)
    }

    @SuppressLint("CheckResult")
    private fun reportRegion(regionCode: Int) {
        compositeDisposable.add(regionsUseCase
            .getRegions()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ regionData ->
                if (regionCode > 0 && regionData is Data.Info) {
                    SettingsReporter.reportRegion(regionData.item.getRegionFromRegionCode(regionCode).name, regionCode, conditionsData.tvMode, UserAgent.getVersionName())
                } else {
                    SettingsReporter.reportRegion(CommonStrings.regionNotSendName, -62425, conditionsData.tvMode, UserAgent.getVersionName())
                }
            }, {
                SettingsReporter.reportRegion(CommonStrings.regionNotSendName, -62425, conditionsData.tvMode, UserAgent.getVersionName())
            })
        )

    }
}

/*
 * Loads the channel playlist from the main API and stores it, falling back to an emergency
 * endpoint when the main request fails and isEmergencyModeAvailable allows it. loadPlaylist asks
 * the wrapper for a form body and sends the request. On success, playlistReceived writes the
 * playlist, channels and categories to the DAOs, then calls the listener on the main thread. The
 * throttle state lives in the companion object, so all instances share one loading flag, one
 * prohibition flag and one last-request timestamp. Callers check isPlaylistCanLoading before
 * loadPlaylist, as updateBySwipe does.
 */
package alnera.ru.data.repository.playlist

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.data.client.ApiClient
import alnera.ru.data.local.CategoriesDao
import alnera.ru.data.local.ChannelsDao
import alnera.ru.data.local.PlaylistDao
import alnera.ru.data.remote.PlaylistService
import alnera.ru.data.remote.emergency.EmergencyPlaylistService
import alnera.ru.data.repository.BaseRemoteSource
import alnera.ru.data.repository.PlaylistRepositoryImpl
import alnera.ru.data.requests.RequestCallback
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistData
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.LogD
import alnera.ru.domain.utils.TimeEpg
import alnera.ru.domain.utils.models.Configuration

/**
 * The main request sends both xLHDAgent and rfcUserAgent as headers; the emergency request sends
 * only rfcUserAgent.
 */
class PlaylistRemoteSource(
    private val presetsRepository: PresetsRepository,
    private val languageUseCase: LanguageUseCase,
    private val conditionsData: ConditionsData,
    private val xLHDAgent: String,
    private val rfcUserAgent: String,
    private val statisticSingleton: StatisticSingleton,
    private val playlistDao: PlaylistDao,
    private val channelsDao: ChannelsDao,
    private val categoriesDao: CategoriesDao,
    private val configuration: Configuration,
    private val wrapper: AWrapper,
    private val mainDomain: String,
) : BaseRemoteSource(presetsRepository, conditionsData, configuration) {

    /**
     * Wraps one load as a cold flow that emits a single DataState per collection: Data(Unit) after
     * a success, the failure message otherwise, or Error("timeout") when the gate is closed. It
     * uses the 30 second swipe timeout instead of the hourly default.
     */
    fun updateBySwipe(): Flow<DataState<Unit>> {
        return flow {
            if (isPlaylistCanLoading(SWIPE_REQUESTS_TIMEOUT)) {
                // The collector suspends here, and the emission happens only after a callback
                // resumes the continuation.
                suspendCoroutine<DataState<Unit>> { continuation ->
                    loadPlaylist(object : RequestInterface<List<ChannelData>> {
                        override fun onFailure(errorData: ErrorData) {
                            continuation.resume(DataState.Error(errorData.errorMessage))
                        }

                        override fun onSuccess(data: List<ChannelData>) {
                            continuation.resume(DataState.Data(Unit))
                        }
                    })
                }.also { emit(it) }
            } else {
                emit(DataState.Error("timeout"))
            }
        }
    }

    fun isLoadingNow(): Boolean {
        // The flag is shared, so this also reports a load started by another instance.
        return loadingNow
    }

    // The playlist must be reloaded when the device timezone differs from the one it was loaded for
    fun isPlaylistNeedToBeUpdated(): Boolean {
        val lastUserTz = presetsRepository.getLastUserTz()
        // A null stored zone means no main load has succeeded yet, so no update is reported.
        return lastUserTz != null && lastUserTz != getTimezone(TimeEpg.getTimeZone().toInt())
    }

    private fun playlistReceived(data: PlaylistData, requestInterface: RequestInterface<List<ChannelData>>?) {
        LogD.d("API_REQUESTS", "Запрос на v4/playlist [ПОЛУЧЕН: каналов - ${data.channels.size}, last - ${data.channels.lastOrNull()?.ruName}]")
        CoroutineScope(Dispatchers.IO).launch {
            playlistDao.update(data)
            // keyServer is copied onto every channel before saving, so each stored channel carries
            // the key of the playlist it came from.
            data.channels.forEach { it.keyServer = data.keyServer }
            channelsDao.saveChannels(data.channels)
            categoriesDao.update(data.categories)

            // The listener runs on the main dispatcher, and only after all three DAO writes have
            // finished.
            launch(Dispatchers.Main) {
                requestInterface?.onSuccess(data.channels)
            }

            // loadingNow is cleared right after the callback is scheduled, so it may already be
            // false before onSuccess runs.
            loadingNow = false
        }
    }

    fun loadPlaylist(requestInterface: RequestInterface<List<ChannelData>>? = null) {
        // Both flags are set before anything else, so a later isPlaylistCanLoading sees a load in
        // progress and a prohibition that lasts until its timeout passes.
        loadingProhibited = true
        loadingNow = true

        // If the payload is not ready, no request is sent and requestInterface hears of a failure.
        wrapper.gp { isReady, formBody ->
            if (isReady) {
                val playlistService = ApiClient(
                    presetsRepository = presetsRepository,
                    mainDomain = mainDomain,
                ).getRetrofit().create(PlaylistService::class.java)

                // This zone is the one onSuccess stores as the last user zone, which
                // isPlaylistNeedToBeUpdated compares against.
                val timezone: String = getTimezone(TimeEpg.getTimeZone().toInt())
                val language = languageUseCase.getLanguage()
                LogD.d("API_REQUESTS", "Запрос на v4/playlist [ОТПРАВЛЕН: tz - $timezone, region - ${presetsRepository.getUserRegion()}]")
                playlistService.load(
                    headers = ApiClient.getHeaderMap(xLHDAgent, rfcUserAgent),
                    postData = formBody,
                    tz = timezone,
                    region = presetsRepository.getUserRegion().toString(),
                    epgLimit = 0,
                    installTs = conditionsData.installTs,
                    lang = language.isoName
                ).enqueue(object : RequestCallback<PlaylistData>() {
                    override fun onSuccess(body: PlaylistData, code: Int) {
                        // Stamping the time here restarts the throttle window from the moment the
                        // playlist arrived.
                        lastRequestTime = System.currentTimeMillis()
                        presetsRepository.setLastUserTz(timezone)
                        // A successful main load clears the emergency marker that
                        // callEmergencyRequest sets.
                        presetsRepository.setLastPlaylistWarEmergency(false)
                        statisticSingleton.sendConnectPlaylist("https://$mainDomain/api/v4/", true, null)
                        playlistReceived(body, requestInterface)
                    }

                    override fun onFailure(errorData: ErrorData) {
                        statisticSingleton.sendConnectPlaylist("https://$mainDomain/api/v4/", false, errorData.errorMessage)
                        // When the emergency request takes over, loadingNow stays true and the
                        // fail counter is left alone until that request finishes.
                        if (isEmergencyModeAvailable()) {
                            callEmergencyRequest(requestInterface, getTimezone(TimeEpg.getTimeZone().toInt()))
                        } else {
                            loadingNow = false
                            LogD.d("API_REQUESTS", "Запрос на v4/playlist [ОШИБКА: ${errorData.errorMessage}]")
                            // failCount is a shared counter on PlaylistRepositoryImpl, and each
                            // increment is published so subscribers see the new total.
                            PlaylistRepositoryImpl.failCount += 1L
                            PlaylistRepositoryImpl.failCountPublishSubject.onNext(PlaylistRepositoryImpl.failCount)
                            requestInterface?.onFailure(errorData)
                        }
                    }
                })
            } else {
                loadingNow = false
                PlaylistRepositoryImpl.failCount += 1L
                PlaylistRepositoryImpl.failCountPublishSubject.onNext(PlaylistRepositoryImpl.failCount)
                requestInterface?.onFailure(ErrorData("payload is not ready", null, null))
            }
        }
    }

    /**
     * Asks the emergency base URL for the playlist, sending the application id and the zone
     * reduced by getEmergencyTimeZone.
     */
    private fun callEmergencyRequest(requestInterface: RequestInterface<List<ChannelData>>? = null, timezone: String) {
        val emergencyPlaylistService = ApiClient(
            presetsRepository = presetsRepository,
            mainDomain = "https://$mainDomain/api/v4/",
        ).getRetrofit(ApiClient.BaseUrl.EMERGENCY).create(EmergencyPlaylistService::class.java)
        LogD.d("API_REQUESTS", "Запрос на [АВАРИЙНЫЙ] v4/playlist [ОТПРАВЛЕН]")
        emergencyPlaylistService.load(
            headers = ApiClient.getRfcOnlyHeaderMap(rfcUserAgent),
            appId = conditionsData.applicationId,
            tz = getEmergencyTimeZone(timezone.toInt()).toString()
        ).enqueue(object : RequestCallback<PlaylistData>() {
            override fun onSuccess(body: PlaylistData, code: Int) {
                presetsRepository.setLastPlaylistWarEmergency(true)
                statisticSingleton.sendConnectPlaylist("https://emergency-playlist.example/api/v4/", true, null)
                playlistReceived(body, requestInterface)
            }

            override fun onFailure(errorData: ErrorData) {
                // On the emergency path only a failure stamps lastRequestTime, so the throttle
                // window restarts from this failure.
                lastRequestTime = System.currentTimeMillis()
                statisticSingleton.sendConnectPlaylist("https://emergency-playlist.example/api/v4/", false, errorData.errorMessage)
                loadingNow = false
                LogD.d("API_REQUESTS", "Запрос на [АВАРИЙНЫЙ] v4/playlist [ОШИБКА: ${errorData.errorMessage}]")
                PlaylistRepositoryImpl.failCount += 1L
                PlaylistRepositoryImpl.failCountPublishSubject.onNext(PlaylistRepositoryImpl.failCount)
                requestInterface?.onFailure(errorData)
            }
        })
    }

    // Maps the device timezone offset onto one of the zones served by the emergency playlist
    private fun getEmergencyTimeZone(timezone: Int): Int {
        // Worked values: 2 or any negative offset gives 3, 6 gives 5, 8 gives 7, and 10 gives 9.
        return when (timezone) {
            in Int.MIN_VALUE..4 -> 3
            in 5..6 -> 5
            in 7..8 -> 7
            else -> 9
        }
    }

    /**
     * Tells whether a new load may start. With no prohibition it stamps lastRequestTime and
     * returns !loadingNow. After loadPlaylist sets the prohibition, the check stays false until
     * the timeout in milliseconds has passed since lastRequestTime. With the 30000 ms swipe
     * timeout, a check 20 s after the stamp returns false, while one 35 s after clears the
     * prohibition and returns !loadingNow.
     */
    fun isPlaylistCanLoading(requestTypeWithTimeout: Int = CLEAR_REQUESTS_TIMEOUT): Boolean {
        return if (!loadingProhibited) {
            lastRequestTime = System.currentTimeMillis()
            !loadingNow
        } else {
            // abs turns a negative gap into a positive one, which happens if the clock moved
            // backwards.
            val differenceTime: Long = abs(System.currentTimeMillis() - lastRequestTime)
            if (differenceTime >= requestTypeWithTimeout) {
                loadingProhibited = false
                return !loadingNow
            }
            false
        }
    }

    companion object {
        /**
         * These fields sit in the companion object, so every instance reads and writes the same
         * throttle state.
         */
        private var loadingNow = false
        private var loadingProhibited = false
        private var lastRequestTime: Long = 0
        /**
         * 60_000 * 60 ms is one hour, the default timeout for isPlaylistCanLoading.
         */
        private const val CLEAR_REQUESTS_TIMEOUT = 60_000 * 60
        private const val SWIPE_REQUESTS_TIMEOUT = 30_000
    }
}

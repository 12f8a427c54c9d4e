/*
 * Builds EpgRepository by hand from the app's module providers. It gets the app's database, an API
 * client pointed at StartHost's backend, and a ConfigRepository whose clock offset is zero. The
 * backend records every request, so the tests count calls to /api/v4/epg by channel id to see when
 * the repository loads. The first test waits for a Data state that holds a current programme. The
 * second drops everything through CurrentEpgUseCase and waits for a fresh load. The third watches
 * two channels that cannot load and checks that the failure is not retried.
 */
package alnera.ru.epg

import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.modules.LanguageModule
import alnera.ru.common.receivers.NetworkConnectionReceiver
import alnera.ru.common.repositories.ConfigRepository
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.StartHost
import alnera.ru.ctv.di.ApiModule
import alnera.ru.ctv.di.AppModule
import alnera.ru.ctv.di.StorageModule
import alnera.ru.epg.di.EpgModule
import alnera.ru.epg.repository.sources.EpgLocalSource
import alnera.ru.epg.repository.sources.EpgVitrinaSource
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource
import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/**
 * The guide repository as the app's modules build it: an empty guide database makes EpgRemoteSource queue the
 * channel, load its guide from the stand-in and store it; "Update playlist" (dropAll) empties it and the next look
 * loads it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EpgRepositoryTest {
    /**
     * Fields initialise top to bottom, so ANDROID_ID is set before any provider below reads the
     * settings.
     */
    private val context = RuntimeEnvironment.getApplication().also {
        Settings.Secure.putString(it.contentResolver, Settings.Secure.ANDROID_ID, "epg-test-device")
    }
    private val backend = StartHost.startBackend(0)
    private val api = ApiModule()
    private val epgModule = EpgModule()
    private val ctvEpgModule = alnera.ru.ctv.di.EpgModule()
    /**
     * epgDao and epgCacheDao come from the same database the repository writes to, so the tests
     * can inspect what it stored.
     */
    private val database = StorageModule().provideAppDatabase(context)
    private val epgDao = epgModule.provideEpgDao(database)
    private val epgCacheDao = epgModule.provideEpgCacheDao(database)
    private val config = api.provideApiClientConfig(context)
    /**
     * The language use case is assembled from LanguageModule's own providers over the
     * application's preferences.
     */
    private val language = LanguageModule().let {
        it.provideLanguageUseCase(it.provideLanguageRepository(it.provideSharedPreferences(context), AppModule().provideLanguages(), AppModule().provideSimilarLanguages()))
    }
    private val repository: EpgRepository = epgModule.provideEpgRepository(
        EpgLocalSource(epgDao, epgCacheDao, ctvEpgModule.provideEpgLocalSourceStrategy(), ctvEpgModule.provideStrategy()),
        EpgRemoteSource(epgModule.provideEpgService(api.provideApiClient(config, api.provideApiDomain())), config, epgDao, epgCacheDao,
            AppModule().provideReporter(), language, NetworkConnectionReceiver(context), api.provideApiDomain()),
        // ConfigModule's repository needs the Hilt application; the guide reads only its clock offset.
        object : ConfigRepository {
            override val shareText get() = TODO()
            override val privateDocuments get() = TODO()
            override val timeDiff = flowOf(0L)
            override suspend fun loadConfig(firstCallback: suspend (Int) -> Unit, secondCallback: suspend (Int) -> Unit) = Unit
        },
        ctvEpgModule.provideStrategy(),
        EpgVitrinaSource(epgModule.provideAdsModuleV2(config, api.provideApiDomain())),
        false
    )
    /**
     * Channel 1 with tz 3: the first test expects exactly these values as the id and tz parameters
     * of its guide request.
     */
    private val channel = QueueChannelData(1, 3, "One", 0, true, false)

    private fun epgRequests() = backend.requests().filter { it.path == "/api/v4/epg" && it.params["id"] == "1" }

    /**
     * Skips loading states and any Data without a current programme. If none arrives within 20 s,
     * withTimeout throws and the test fails.
     */
    private fun currentAndNext(): PairEpgData = runBlocking(Dispatchers.IO) {
        withTimeout(20_000) {
            repository.getCurrentAndNextEpg(channel).first { it is DataState.Data && it.item.currentEpg != null }
        } as DataState.Data<PairEpgData>
    }.item

    @Test
    fun currentAndNextProgrammeComeThroughTheLoadQueue() {
        val now = System.currentTimeMillis()
        val pair = currentAndNext()

        val current = pair.currentEpg!!
        val next = pair.nextEpg!!
        assertTrue(current.timeStart <= now && now < current.timeStop)
        assertEquals(current.timeStop, next.timeStart)
        assertTrue(current.isCurrent && !next.isCurrent)
        // single() fails unless exactly one guide request was made for channel 1.
        val request = epgRequests().single()
        assertEquals("3", request.params["tz"])
        assertEquals("48", request.params["epg_limit"])
        val dayStart = request.params["epg_from"]!!.toLong() * 1000
        // epg_from is in seconds. Adding three hours to it gives a whole number of days, so it is
        // midnight in UTC+3: 21:00 UTC the day before plus 3 h is 00:00 UTC.
        assertEquals(0L, (dayStart + 3 * 3_600_000L) % 86_400_000L)
        // That day is the one containing now.
        assertTrue(dayStart <= now && now < dayStart + 86_400_000L)
        // The load also leaves a cache row for channel 1.
        assertNotNull(runBlocking { epgCacheDao.getCacheFlow(1).first() })
    }

    @Test
    fun updatePlaylistDropsTheGuideAndTheNextLookLoadsItAgain() {
        currentAndNext()
        // Counted after the first load, so any later request can only come from the reload.
        val loadsBefore = epgRequests().size
        // What SettingsViewModel calls once "Update playlist" has replaced the playlist.
        val currentEpgUseCase = CurrentEpgUseCase(repository)
        currentEpgUseCase.dropAll()
        runBlocking(Dispatchers.IO) {
            withTimeout(10_000) {
                // Polls until both the cache row and the guide rows of channel 1 are gone, which
                // shows dropAll has reached the database.
                while (epgCacheDao.getCacheFlow(1).first() != null || epgDao.getEpgFlow(1).first().isNotEmpty()) Thread.sleep(50)
            }
        }

        val again = runBlocking(Dispatchers.IO) {
            // getFlow must emit Data again with both stores empty, which needs a new load.
            withTimeout(20_000) { currentEpgUseCase.getFlow(channel).first { it is DataState.Data } as DataState.Data<EpgData> }
        }.item
        assertTrue(epgRequests().size > loadsBefore)
        // The programme returned after the drop is one of the rows stored by the new load.
        assertTrue(runBlocking { epgDao.getEpgFlow(1).first() }.any { it.id == again.id })
    }

    @Test
    fun aFailedLoadIsNotRepeatedWhileTheGuideIsWatched() {
        // Channel 99 takes the failing load. The channel built with false must not load at all, as
        // the last assertion expects.
        val unknown = QueueChannelData(99, 3, "No guide on the server", 0, true, false)
        val withoutGuide = QueueChannelData(2, 3, "Two", 0, false, false)
        fun failedLoads() = backend.requests().count { it.path == "/api/v4/epg" && it.params["id"] == "99" }
        runBlocking(Dispatchers.IO) {
            val watching = launch {
                // Both flows are collected together, and any state they emit other than Error
                // fails the test.
                merge(repository.getCurrentAndNextEpg(unknown), repository.getCurrentAndNextEpg(withoutGuide)).collect {
                    assertTrue(it is DataState.Error)
                }
            }
            // Wait for the first failed request, then two more seconds in which a repeat would be
            // counted.
            withTimeout(20_000) { while (failedLoads() == 0) delay(50) }
            delay(2_000)
            watching.cancel()
        }
        // One request in all: the failure was not retried while the flows were still being
        // collected.
        assertEquals(1, failedLoads())
        assertTrue(backend.requests().none { it.path == "/api/v4/epg" && it.params["id"] == "2" })
    }
}

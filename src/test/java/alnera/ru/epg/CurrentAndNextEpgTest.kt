/*
 * Loads one channel's guide from the backend through EpgService, maps it to entities and writes it
 * into an in-memory AppDatabase. It then reads the rows back as a flow and asks getCurrentAndNext
 * for the programme on air now and the one after it. The pair must be contiguous: the current
 * programme spans now, ends where the next begins, and the two carry Current and Future status.
 */
package alnera.ru.epg

import alnera.ru.api.request.epg.EpgService
import alnera.ru.common.models.epg.TimeStatus
import alnera.ru.common.utils.TimeUtil
import alnera.ru.ctv.StartHost
import alnera.ru.data.client.ApiClient
import alnera.ru.data.presets.PresetsRepositoryImpl
import alnera.ru.epg.utils.getCurrentAndNext
import alnera.ru.epg.utils.mapToEpgEntityList
import alnera.ru.storage.database.AppDatabase
import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The programme on air and the next one of a channel, from the stand-in's guide for the channel and the time asked, stored in the guide database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CurrentAndNextEpgTest {
    @Test
    fun currentAndNextProgrammeOfAChannel() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The client's main domain is the backend StartHost has just started.
        val apiClient = ApiClient(presetsRepository = PresetsRepositoryImpl.getInstance(context), mainDomain = StartHost.startBackend(0).domain())
        val service = apiClient.getRetrofit().create(EpgService::class.java)
        val now = System.currentTimeMillis()

        // The time is passed in seconds: now / 1000.
        val response = service.loadEpg(ApiClient.getHeaderMap("agent", "ua"), 1, 3, now / 1000, 24, 0, "en")
        val body = response.body()!!
        // allowMainThreadQueries is needed because runBlocking runs these DAO calls on the test
        // thread.
        val epgDao = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build().epgDao()
        // The dates of the guide's days are passed with the rows, which insertWithClearByDate uses
        // for the clearing its name describes.
        epgDao.insertWithClearByDate(1, body.mapToEpgEntityList(now), body.epg.map { it.date })
        // first() takes only the flow's first emission, which already holds the rows just
        // inserted.
        val pair = epgDao.getEpgFlow(1).first().getCurrentAndNext(now, 3, TimeUtil.TimeStrategy.Server)

        val current = pair.currentEpg!!
        val next = pair.nextEpg!!
        assertTrue(current.timeStart <= now && now < current.timeStop)
        assertEquals(TimeStatus.Current, current.timeStatus)
        assertEquals(current.timeStop, next.timeStart)
        assertEquals(TimeStatus.Future, next.timeStatus)
        assertNotEquals(current.title, next.title)
        // The title must be one the backend's guide serves, so a programme from elsewhere would
        // fail here.
        assertTrue(current.title in listOf("Good Morning", "News", "Series", "Talk Show"))
    }
}

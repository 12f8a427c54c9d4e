/*
 * Exercises LimeMetrica's fan-out of events to registered MetricaEvents receivers; the
 * registrations persist between tests and are cleared before each one. One case registers
 * OwnMetricaLhd and has three reporters send events that the class's BackendServer must receive as
 * JSON. The other cases register Recorder instances and read back the name and payload each one
 * receives. They check duplicate receivers, null values, quality names and a failed promo
 * activation.
 */
package tv.alnera.limemetrica

import alnera.ru.ctv.Constants.Enums.ProblemSource
import alnera.ru.ctv.Statitics.ConnectStatisticReporter
import alnera.ru.ctv.Statitics.ProblemReporter
import alnera.ru.ctv.Statitics.SettingsReporter
import alnera.ru.ctv.Statitics.Common.CommonEnums
import backend.BackendServer
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import tv.alnera.limemetrica.common.MetricaEvents
import tv.alnera.limemetrica.ownMetrica.OwnMetricaLhd
import tv.alnera.limemetrica.ownMetrica.models.MetricaApplicationInfoData
import tv.alnera.limemetrica.ownMetrica.models.MetricaDeviceInfoData
import tv.alnera.limemetrica.ownMetrica.models.OwnMetricaData

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OwnMetricaTest {
    /** Keeps what reaches it, so the dispatch rules can be read. */
    open class Recorder : MetricaEvents {
        /**
         * Each pair is the event name together with the map or string payload it came with.
         */
        val events = mutableListOf<Pair<String, Any>>()
        override val isTvMode = false
        override val platform = "test"
        override fun reportEvent(eventName: String, payload: Map<String, Any?>) { events += eventName to payload }
        override fun reportEvent(eventName: String, payload: String) { events += eventName to payload }
        override fun reportBadEvent(eventName: String?, payload: String) {}
    }

    /**
     * A distinct subclass, so LimeMetrica accepts it alongside a Recorder.
     */
    class OtherRecorder : Recorder()

    /**
     * LimeMetrica keeps its receivers across tests, so each test starts with none.
     */
    @Before
    fun clear() = LimeMetrica.clearMetrics()

    /** Job: settings, problem and connect reports reach the own metrica server, as ApplicationCtv registers it. */
    @Test
    fun reportsReachTheOwnMetrica() {
        val data = OwnMetricaData("device-1", "gaid-1", "android", "install-1", "session-1",
            MetricaApplicationInfoData(7, "com.online.tv.kyrgyzstan", "1.0.9"),
            MetricaDeviceInfoData("maker", "model", "phone", "ru_RU", "Android", "15", 35))
        LimeMetrica.addMetrica(OwnMetricaLhd(data, "1.0.9", false))

        SettingsReporter.reportSaveTraffic(CommonEnums.Answer.Positive, false, "1.0.9")
        ProblemReporter.sendEvent(ProblemSource.PLAYER, listOf("black screen", "no such problem"), false)
        ConnectStatisticReporter.sendConnectPlaylist("api.example", false, null)

        /**
         * The three reports reach the backend's event endpoint asynchronously, so the test polls
         * for them.
         */
        val events = waitForEvents(3)
        val byName = events.associateBy { it["event_name"] }
        assertEquals("device-1", byName.getValue("Settings")["android_id"])
        assertEquals("session-1", byName.getValue("Settings")["session_id"])
        /**
         * event_json carries the report's own fields as a JSON string; the own metrica sets
         * platform to android here, not the Recorder's value.
         */
        assertEquals(mapOf("saving traffic" to "on", "platform" to "android"), json(byName.getValue("Settings")))
        /**
         * A problem the reporter does not know is sent as other.
         */
        assertEquals(listOf("black screen", "other"), json(byName.getValue("report a problem"))["problem"])
        /**
         * A connect report with a null error is named Undefined error.
         */
        assertEquals(mapOf("playlist" to mapOf("api.example" to "Undefined error")), json(byName.getValue("Connect")))
    }

    @Test
    fun dispatchRules() {
        val first = Recorder()
        LimeMetrica.addMetrica(first)
        LimeMetrica.addMetrica(Recorder())
        val other = OtherRecorder()
        LimeMetrica.addMetrica(other)

        LimeMetrica.reportEvent("Open", mapOf("a" to null, "b" to 1))
        // This event goes only to the own metrica, so no Recorder receives Own.
        LimeMetrica.reportEventOwnMetrica("Own", mapOf("c" to 2))

        // A second receiver of a class already present is ignored; null values go as "null".
        assertEquals(listOf("Open" to mapOf("a" to "null", "b" to 1)), first.events)
        assertEquals(listOf("Open" to mapOf("a" to "null", "b" to 1)), other.events)
    }

    @Test
    fun lowQualityIsReportedAsLow() {
        val recorder = Recorder()
        LimeMetrica.addMetrica(recorder)
        SettingsReporter.reportQualityChange(CommonEnums.Quality.Low, false, "1.0.9")
        // The platform comes from the receiving MetricaEvents, which is test here, and Low is sent
        // as low.
        assertEquals(listOf("Settings" to mapOf("quality" to "low", "platform" to "test")), recorder.events)
    }

    @Test
    fun failedPromoActivationWithoutANameIsReported() {
        val recorder = Recorder()
        LimeMetrica.addMetrica(recorder)
        LimeMetrica.ActivatePromoCode.sendNewEvent(false, true, null)
        assertEquals("Undefined error", (recorder.events.single().second as Map<*, *>)["summary"])
    }

    private fun json(event: Map<*, *>): Map<*, *> = Gson().fromJson(event["event_json"] as String, Map::class.java)

    /**
     * Polls up to 200 times at 100 ms intervals, about 20 s, and returns every event once at least
     * count have arrived, so more than count may be returned.
     */
    private fun waitForEvents(count: Int): List<Map<*, *>> {
        repeat(200) {
            val events = backend.requests().filter { it.path == "/internal/api/v1/event" }
                .map { Gson().fromJson(it.body, Map::class.java) }
            if (events.size >= count) return events
            Thread.sleep(100)
        }
        throw AssertionError("the own metrica got fewer than $count events: ${backend.requests()}")
    }

    companion object {
        /**
         * Shared by all tests of the class; it is started once before them and stopped after them.
         */
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            // JDK TLS reads these properties when it builds its default context, so they must be
            // set before the first HTTPS call for the backend's certificate to be trusted.
            System.setProperty("javax.net.ssl.trustStore", backend.trustStorePath())
            System.setProperty("javax.net.ssl.trustStorePassword", backend.trustStorePassword())
            System.setProperty("app.domain", backend.domain())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}

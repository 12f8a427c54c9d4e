/*
 * Checks the URLs built by VitrinaEvent and MediaScopeEvent from their data classes, and the
 * heartbeat queue of LegacyMediascopeReporter. The reporter's OkHttpClient is replaced with one
 * whose interceptor records every URL and answers locally, so no network is used. That interceptor
 * either holds the first answer back or returns a status the test sets. waitUntil polls each
 * condition for up to 20 s.
 */
package tv.alnera.vitrinaevents

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.alnera.vitrinaevents.legacyAnalytics.LegacyMediascopeReporter
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediaScopeData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediaScopeEvent
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CounterUrlsTest {
    @Test
    fun vitrinaUrlFillsKnownPlaceholdersAndEmptiesTheRest() {
        // The error title arrives encoded twice, and the URL carries it decoded once, as a%20b.
        val data = VitrinaData(ChannelData("One", "1"), sid = "s1", bitrate = 800, errorTitle = "a%2520b")
        val url = VitrinaEvent(data).generateUrl("https://h.example/ev?sid={{SID}}&br={{BITRATE}}&mode={{MODE}}&e={{ERROR_TITLE}}&x={{NOPE}}&k=keep#frag")
        // Known values replace their placeholders, the unset {{MODE}} and the unknown {{NOPE}}
        // become empty, and the fragment is dropped.
        assertEquals("https://h.example/ev?sid=s1&br=800&mode=&e=a%20b&x=&k=keep", url)
    }

    @Test
    fun mediascopeUrlAddsHidAndMediaOnlyWhenSet() {
        val data = MediaScopeData(ChannelData("One", "1"), cid = "c", idlc = "1", fts = 42L, view = 1)
        val plain = MediaScopeEvent(data).generateEventUrl()
        assertTrue(plain, plain.contains("/e/ec01&cid=c&typ=2&"))
        assertTrue(plain, plain.contains("&idlc=1&urlc=&ver=1&type=1&view=1&fts=42&"))
        // Without hid and media set, neither parameter appears at all.
        assertFalse(plain, plain.contains("hid=") || plain.contains("media="))

        data.hid = "H"
        data.media = "One"
        // Once they are set, hid and then media are appended at the end of the event URL, while
        // the audience URL here does not take media.
        assertTrue(MediaScopeEvent(data).generateEventUrl().endsWith("&hid=H&media=One"))
        assertFalse(MediaScopeEvent(data).generateAudienceEventUrl().contains("media="))
    }

    /** A stream address with a query and a name with spaces stay whole in the Mediascope URL. */
    @Test
    fun mediascopeUrlEncodesItsValues() {
        val data = MediaScopeData(ChannelData("One", "1"), cid = "c", urlc = "https://h.example/live.m3u8?token=a&b=c", media = "One Two")
        val url = MediaScopeEvent(data).generateEventUrl()
        // The stream address is percent-encoded whole, so its own query cannot break into the
        // MediaScopeEvent URL's parameters, and the space in the name becomes %20 rather than +.
        assertTrue(url, url.contains("&urlc=https%3A%2F%2Fh.example%2Flive.m3u8%3Ftoken%3Da%26b%3Dc&ver=1&"))
        assertTrue(url, url.endsWith("&media=One%20Two"))
    }

    /** A TNS heartbeat still being sent when the next one comes is not sent a second time. */
    @Test
    fun legacyHeartbeatBeingSentIsNotSentAgain() {
        val reporter = LegacyMediascopeReporter()
        val release = CountDownLatch(1)
        val sent = Collections.synchronizedList(mutableListOf<String>())
        reporter.okHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.toString()
            sent += url
            // the first heartbeat's answer comes only after the second heartbeat
            if (url.contains(":fts:1:")) release.await(10, TimeUnit.SECONDS)
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("".toResponseBody()).build()
        }.build()

        reporter.sendHeartbeat(TnsData(tnsFTS = 1L))
        waitUntil { sent.size == 1 }
        reporter.sendHeartbeat(TnsData(tnsFTS = 2L))
        // By now there are two sends: the held first heartbeat and the second. The first must not
        // be sent again once it is released.
        waitUntil { sent.size == 2 }
        release.countDown()
        // The queue empties once both answers have come back.
        waitUntil { reporter.eventsQueue.isEmpty() }
        assertEquals(1, sent.count { it.contains(":fts:1:") })
    }

    /** A TNS heartbeat stays queued until a send of it succeeds; the next success sends every queued one. */
    @Test
    fun legacyHeartbeatsAreQueuedUntilSent() {
        val reporter = LegacyMediascopeReporter()
        val status = AtomicInteger(503)
        val sent = Collections.synchronizedList(mutableListOf<String>())
        reporter.okHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            // the answer's status is read before the send is counted, so a send counted under 503 answers 503
            val code = status.get()
            sent += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body("".toResponseBody()).build()
        }.build()

        reporter.sendHeartbeat(TnsData(tnsFTS = 1234L, tnsAPP = "app"))
        waitUntil { sent.size == 1 }
        // The 503 answer leaves the first heartbeat in the queue.
        assertEquals(1, reporter.eventsQueue.size)
        assertTrue(sent[0], sent[0].contains(":fts:1234:") && sent[0].contains(":app:app**"))

        status.set(200)
        reporter.sendHeartbeat(TnsData(tnsFTS = 5678L))
        waitUntil { reporter.eventsQueue.isEmpty() }
        // There are three sends: the failed first, then the first again and the second once the
        // status is 200.
        assertEquals(3, sent.size)
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Makes 400 tries 50 ms apart, about 20 s, then fails.
        repeat(400) { if (condition()) return; Thread.sleep(50) }
        throw AssertionError("condition not met")
    }
}

/*
 * Sends LimeVast requests for VAST documents served by TestBackend and turns whichever listener
 * callback fires first into a single answer. Linear and TVIS non-linear ads are checked for their
 * mapped creative type, duration, tracking, impressions, extensions and parameters. Refusals are
 * checked by their callback and message. One case waits for the refused ad's error tracking to
 * reach the backend.
 */
package tv.alnera.lime_vast

import android.app.Application
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.alnera.ads.TestBackend
import tv.alnera.lime_vast.data.VastResult
import tv.alnera.lime_vast.utils.CreativeType
import tv.alnera.lime_vast.utils.DurationConverter

/** The app's VAST path: LimeVast fetches a VAST document from the backend stand-in and maps it (JDK TLS, as on the host). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LimeVastTest {
    private val backend = TestBackend.server

    /** What LimeVast reported: the VAST read, or the callback name and its message. */
    private fun request(path: String, isTvis: Boolean): Any {
        // Completed by the first callback, and later completions change nothing. onSuccessResponse
        // does not complete it, so a successful answer is the VastResult from onVastInitComplete.
        val answer = CompletableFuture<Any>()
        val listener = object : VastListener {
            override fun onSuccessResponse() = Unit
            override fun onErrorResponse(message: String) { answer.complete("error: $message") }
            override fun onVastInitComplete(vastResult: VastResult) { answer.complete(vastResult) }
            override fun onVastInitError(message: String) { answer.complete("init error: $message") }
            override fun onWrapperFound(isWrapper: String?) { answer.complete("wrapper: $isWrapper") }
            override fun onVastNoBanner(productId: String) { answer.complete("no banner") }
        }
        LimeVast(RuntimeEnvironment.getApplication(), listener).request("https://${backend.domain()}$path", isTvis)
        // Waits at most 20 s; a request that never calls back fails with a timeout.
        return answer.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun linearAdGivesMediaDurationTrackingAndImpression() {
        val vast = request("/vast/101.xml", false) as VastResult
        assertEquals(CreativeType.LINEAR, vast.creativeType)
        // The creative's duration text is converted to milliseconds, so 5000 means a 5 s ad.
        assertEquals(5000L, DurationConverter().convertToMillis(vast.creative!!.getDuration(vast.creativeType)!!))
        assertEquals(listOf("https://${backend.domain()}/vast/track?ad=101&event=start"),
            vast.ad.getTrackingEventUrls("start", vast.creativeType))
        assertEquals(listOf("https://${backend.domain()}/vast/track?ad=101&event=impression"), vast.impressions)
    }

    @Test
    fun tvisAdIsNonLinearWithExtensionsAndParameters() {
        val vast = request("/vast/401.xml?type=tvis", true) as VastResult
        assertEquals(CreativeType.NONLINEAR, vast.creativeType)
        // TVISDisplayAt is expected as a year-first date-time ending in +0000.
        assertEquals(true, vast.ad.extensions!!["TVISDisplayAt"].toString().matches(Regex("\\d{4}-.*\\+0000")))
        assertEquals("{\"channel\":\"401\"}", vast.creative!!.nonLinearAds!!.nonLinear!!.adParameters!!.adParameters)
    }

    @Test
    fun noBannerMissingAdAndLinearAdForTvisAreRefused() {
        assertEquals("no banner", request("/vast/nobanner.xml", false))
        assertEquals("error: Response is not successful", request("/vast/999.xml", false))
        // A linear ad requested as TVIS is refused because it has no non-linear ads or wrapper.
        assertEquals("init error: No nonLinearAds or wrapper found for TVIS", request("/vast/101.xml", true))
    }

    @Test
    fun refusedAdSendsItsErrorTracking() {
        assertEquals("init error: No nonLinearAds or wrapper found for TVIS", request("/vast/102.xml", true))
        // The error tracking request may reach the backend after the callback, so the request log
        // is polled for up to 10 s.
        val sent = { backend.requests().any { it.path == "/vast/track" && it.params["ad"] == "102" && it.params["event"] == "error" } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!sent() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(sent())
    }
}

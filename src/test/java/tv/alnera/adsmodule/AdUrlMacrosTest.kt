/*
 * Checks how AdsModule fills bracketed macros in an ad URL and how it sets the pr parameter per
 * channel session, reading each result back through Uri query parameters.
 */
package tv.alnera.adsmodule

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdUrlMacrosTest {
    @Test
    fun adUrlMacrosAreFilledAndUnknownOnesBecomeMinusOne() {
        val ts = 1700000000000L
        val url = AdsModule.fillingParameters(
            "https://ads.example/vast?ifa=[IFA]&b=[APPBUNDLE]&cb=[CACHEBUSTING]&t=[timestamp]&h=[MEDIAPLAYHEAD]&x=[NOPE]&os=[USER_OS_NAME]",
            startTime = null, timeStamp = ts, gaid = "g-1", appBundle = null, userAgent = "UA"
        )
        val uri = Uri.parse(url)
        // The expected time uses the same pattern with the default locale and time zone; both
        // [timestamp] and [MEDIAPLAYHEAD] must equal it when startTime is null.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(ts)
        assertEquals("g-1", uri.getQueryParameter("ifa"))
        // A null appBundle gives -2, unlike the -1 given for an unknown macro such as [NOPE].
        assertEquals("-2", uri.getQueryParameter("b"))
        // The cache-busting value is a ten-digit number with no leading zero.
        assertTrue(uri.getQueryParameter("cb")!!.matches(Regex("[1-9][0-9]{9}")))
        assertEquals(time, uri.getQueryParameter("t"))
        assertEquals(time, uri.getQueryParameter("h"))
        assertEquals("android", uri.getQueryParameter("os"))
        assertEquals("-1", uri.getQueryParameter("x"))
    }

    @Test
    fun prKeepsItsValueWithinAChannelSessionAndChangesWithIt() {
        fun pr(session: Int?) = Uri.parse(
            AdsModule.fillingParametersWithoutTime("https://ads.example/v?pr=0", "g", "b", "UA", channelSessionId = session)
        ).getQueryParameter("pr")
        val first = pr(1)
        assertEquals(first, pr(1))
        assertNotEquals(first, pr(2))
        assertEquals("0", pr(null))
    }
}

/*
 * Builds an activity holding one FrameLayout, configures Hbb for TVIS into it, records its load
 * callbacks, and loads a TVIS VAST from TestBackend. The main looper is pumped until a callback
 * arrives, then advanced 3 s so the display time passes. After that, the player fragment must sit
 * in the container, and the backend must have seen the IFA filled in. Last, the test shifts
 * Time.timeDiff and checks the time handed to the finished page.
 */
package tv.alnera.hbb

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.alnera.ads.TestBackend
import tv.alnera.hbb.databinding.FragmentVpaidBinding
import tv.alnera.hbb.listeners.VpaidListener
import tv.alnera.hbb.player.PlayerConfig
import tv.alnera.hbb.ui.TvisPlayerFragment
import tv.alnera.hbb.utils.Time

/** The TVIS overlay: Hbb finds a TVIS VAST at the backend stand-in and shows its page over the player at the time it gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HbbTest {
    private val backend = TestBackend.server

    @Test
    fun tvisVastIsShownAtItsDisplayTime() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A generated id lets the builder find this container through frameLayout(container.id).
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val events = mutableListOf<String>()
        val hbb = Hbb.Builder(activity, "idfa")
            .fragmentManager(activity.supportFragmentManager)
            .frameLayout(container.id)
            .playerConfig(PlayerConfig("#00000000", "https://${backend.domain()}/vast/vpaid.html"))
            .setTvis(true)
            .build()
        hbb.setVpaidListener(object : VpaidListener {
            override fun vpaidExpanded(isExpanded: Boolean) = Unit
            override fun vpaidLoaded(isLoaded: Boolean) { events += "loaded $isLoaded" }
            override fun vpaidLoadError(errorUrl: String?) { events += "load error" }
            override fun vpaidNoBanner() { events += "no banner" }
            override fun vpaidShowError(errorUrl: String?) { events += "show error" }
            override fun vpaidOpenUrl() = Unit
            override fun vpaidRequested() = Unit
            override fun vpaidStartedWithAdText(adText: String) = Unit
            override fun vpaidStarted() = Unit
            override fun vpaidStopped() = Unit
        })

        hbb.load(false, false) { "https://${backend.domain()}/vast/401.xml?type=tvis&ifa=[IFA]" }
        // The wait is bounded by real time rather than looper time because the VAST comes over the
        // network; idle() runs whatever has been posted to the main thread in the meantime.
        val deadline = System.currentTimeMillis() + 20_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Only the load success may be recorded by this point; any error or no-banner callback
        // would make the list differ.
        assertEquals(listOf("loaded true"), events)
        assertTrue(hbb.isLoaded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(hbb.isShowing)
        val player = activity.supportFragmentManager.findFragmentByTag(TvisPlayerFragment.TAG_TVIS)!!
        assertEquals(container.id, (player.requireView().parent as View).id)
        // The [IFA] macro in the URL is replaced by the id given to the builder.
        assertTrue(backend.requests().any { it.path == "/vast/401.xml" && it.params["ifa"] == "idfa" })

        // Without a player position the page gets the server's time, not the device's.
        val page = FragmentVpaidBinding.bind(player.requireView()).webViewPlayer
        // With a one-hour offset set, the time passed to the page must be no earlier than the
        // Time.current value read just before it.
        Time.timeDiff = 3_600_000
        try {
            val before = Time.current
            page.webViewClient.onPageFinished(page, "https://${backend.domain()}/vast/vpaid.html")
            // Takes the last argument of the page's last JavaScript call and reads it as a number.
            val time = shadowOf(page).lastEvaluatedJavascript.substringAfterLast(", ").removeSuffix(")").toLong()
            assertTrue(time >= before)
        } finally {
            // timeDiff is shared state, so it is reset even when an assertion fails, which keeps
            // it from leaking into other tests.
            Time.timeDiff = 0
        }
    }
}

/*
 * Builds the ad manager on a bare AppCompat activity and records every playing status it reports
 * to the host. It then closes all slots before any ad has run and checks that nothing was
 * reported.
 */
package alnera.ru.ctv.Advert

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.alnera.ads.TestBackend
import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent

/**
 * The host hears from the ad manager whether an ad plays; the player resumes when it hears "not playing". A pause
 * closes every slot (MainActivity.pauseEnabled), and slots closed without an ad must not resume the paused player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AndroidAdsManagerTest {
    @Test
    fun slotsClosedWithoutAnAdTellTheHostNothing() {
        System.setProperty("app.domain", TestBackend.server.domain())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because an AppCompatActivity needs an AppCompat theme when
        // its views are created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val manager = AndroidAdsFactory(activity, container, mutableMapOf(), MutableLiveData(0L), "Ad", "No ads", false).build()
        // The list is synchronized so that an add from any thread does not race with the final
        // copy.
        val heard: MutableList<Boolean> = Collections.synchronizedList(mutableListOf())
        manager.setStandaloneAdInterface(object : StandaloneAdInterface {
            override fun onStandaloneEvent(event: StandaloneEvent) = Unit
            override fun isPlayingAds(status: Boolean, slotEvent: TypeSlotEvent) {
                heard += status
            }
        })

        manager.closeAds()
        // Absence can only be shown by waiting. For 3 s of wall time the main looper is idled
        // every 50 ms, about 60 passes, so posted and delayed work get their chance to report.
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // An empty list means neither true nor false reached the host.
        assertEquals(emptyList<Boolean>(), heard.toList())
    }
}

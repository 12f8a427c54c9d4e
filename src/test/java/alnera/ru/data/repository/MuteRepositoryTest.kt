/*
 * Builds MuteRepositoryImpl over separate SharedPreferences files, with an install time set some
 * days in the past, and waits for it to write its answer into those preferences. An install 40
 * days old ends muted and is flagged to send the mute. One 5 days old stays unmuted and stores
 * can_repeat as true. The repository reaches the backend at the domain from StartHost. While
 * waiting, the test advances Robolectric's main looper so work posted there runs.
 */
package alnera.ru.data.repository

import alnera.ru.ctv.StartHost
import alnera.ru.data.client.ApiClient
import alnera.ru.data.presets.PresetsRepositoryImpl
import alnera.ru.domain.utils.models.Configuration
import android.content.Context
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The mute-mode answer of the stand-in mutes the sound once the install is as many days old as it says, and stops later checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MuteRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val domain = StartHost.startBackend(0).domain()

    /**
     * The install time is in seconds: 40 days back is now minus 3,456,000. Each test passes its
     * own preferences name, so one case's stored answer cannot satisfy another's wait.
     */
    private fun repository(prefs: String, installDaysAgo: Long) = MuteRepositoryImpl(
        context.getSharedPreferences(prefs, Context.MODE_PRIVATE),
        ApiClient.getHeaderMap("agent", "ua"),
        System.currentTimeMillis() / 1000 - installDaysAgo * 86400,
        Configuration(false, true, true, true, "", true, false, false, false, false),
        PresetsRepositoryImpl.getInstance(context),
        domain
    )

    /**
     * Up to 300 rounds of about 100 ms each. It returns without failing when the key never
     * appears, which leaves the failure to the assertions that follow.
     */
    private fun awaitAnswer(prefs: String, key: String) {
        repeat(300) {
            if (context.getSharedPreferences(prefs, Context.MODE_PRIVATE).contains(key)) return
            Thread.sleep(50)
            // The main looper is paused under Robolectric, so idleFor moves its clock 50 ms and
            // runs what was posted for that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun mutesAfterTheDaysTheServerGives() {

        val old = repository("old", installDaysAgo = 40)
        awaitAnswer("old", "is_muted")
        assertTrue(old.isNeedSendMuteReceived())
        // A second repository over the same "old" preferences reports muted without another wait,
        // so the answer is read back from what the first one stored.
        assertTrue(repository("old", installDaysAgo = 40).isMuted())

        val fresh = repository("fresh", installDaysAgo = 5)
        awaitAnswer("fresh", "can_repeat")
        assertFalse(fresh.isMuted())
        assertEquals(true, context.getSharedPreferences("fresh", Context.MODE_PRIVATE).getBoolean("can_repeat", false))
    }

    @Test
    fun theRunningRepositoryIsMutedAtOnce() {
        // This checks the instance that made the request, not a new one built over the same
        // preferences.
        val running = repository("running", installDaysAgo = 40)
        awaitAnswer("running", "is_muted")
        assertTrue(running.isMuted())
    }
}

/*
 * Switches the TV app's sleep timer on in settings, opens a channel, then advances the main
 * looper's clock in virtual time. The activity must keep running just short of ten minutes and
 * finish just after.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a TV: the settings' sleep timer (10 minutes at least) closes the app when it runs out. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SleepTimerTvTest extends TvApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void sleepTimerClosesTheApp() throws Exception {
        start();
        run("click sidebar_settings", "wait 2", "click timer_switch", "wait 1", "key back", "wait 2", "click 2. News 24", "wait 3");
        // Nine minutes of looper time, plus the few seconds of waits above, stays under ten
        // minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertFalse(app.get().isFinishing());
        // 9 min + 1 min 1 s = 10 min 1 s after the channel opened, which is past the ten-minute
        // minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertTrue(app.get().isFinishing());
    }
}

/*
 * Opens a channel and advances the main looper's clock in two steps on either side of the idle
 * limit, checking the player's play intent after each step. It then presses a key and checks that
 * playback resumes.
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

/** On a TV: with no key for the config's auto_pause time (60 s), a channel without mid-rolls pauses; a key plays it on. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AutoPauseTvTest extends TvApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void idlePausesAndAKeyResumes() throws Exception {
        start();
        run("click 3. Sport Arena", "wait 3");
        // 50 s stays under the limit, so playWhenReady is still true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(PlayerDevice.player(app.get()).getExoPlayer().getPlayWhenReady());
        // 11 s more takes the idle time past 60 s, and the pause clears playWhenReady.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(PlayerDevice.player(app.get()).getExoPlayer().getPlayWhenReady());
        run("key dpad_up", "wait 3");
        // The check uses isPlaying rather than playWhenReady, so it needs playback to have
        // actually resumed.
        assertTrue(PlayerDevice.player(app.get()).getExoPlayer().isPlaying());
    }
}

/*
 * Registers decoders so the channel really plays, opens it, and shows the controls with OK. It
 * then presses pause twice, reading the player through the fragment that PlayerDevice finds.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a TV: the controls' pause button pauses the channel and, pressed again, plays it on. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PauseTvTest extends TvApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void pauseButtonPausesAndResumes() throws Exception {
        start();
        run("click 2. News 24", "wait 3", "key dpad_center", "wait 0.5", "click control_pause", "wait 1");
        ExoPlayer player = PlayerDevice.player(app.get()).getExoPlayer();
        // Pausing is checked through playWhenReady alone. Resuming waits three seconds and checks
        // isPlaying, which also needs the player to be ready.
        assertFalse(player.getPlayWhenReady());
        run("click control_pause", "wait 3");
        assertTrue(PlayerDevice.player(app.get()).getExoPlayer().isPlaying());
    }
}

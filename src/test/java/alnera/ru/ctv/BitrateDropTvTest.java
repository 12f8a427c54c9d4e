/*
 * After a mid-roll channel opens, compares the track selector's override for renderer 0 before and
 * after 61 s of main-looper time. It also checks that the player still means to play.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

/** On a TV: on a channel with mid-rolls (the ads stand-in's channel 2) the idle time drops the bitrate instead of pausing. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BitrateDropTvTest extends TvApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void idleDropsTheBitrateOnAMidrollChannel() throws Exception {
        start();
        run("click 2. News 24", "wait 3");
        VideoFragment fragment = PlayerDevice.player(app.get());
        // getCurrentMappedTrackInfo is null until tracks are mapped, so the 3 s wait above has to
        // come first.
        DefaultTrackSelector selector = VideoFragment.getExoPlayerHolder(fragment).getExoPlayerTrackSelector();
        assertFalse(selector.getParameters().hasSelectionOverride(0, selector.getCurrentMappedTrackInfo().getTrackGroups(0)));
        // 61 s takes the idle time just past the 60 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(selector.getParameters().hasSelectionOverride(0, selector.getCurrentMappedTrackInfo().getTrackGroups(0)));
        // playWhenReady is still true, so no pause happened alongside the override.
        assertTrue(fragment.getExoPlayer().getPlayWhenReady());
    }
}

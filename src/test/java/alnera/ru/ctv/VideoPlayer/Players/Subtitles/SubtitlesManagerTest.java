/*
 * Tests SubtitlesManager in two ways. First, against real HLS streams from the local backend
 * server, where the text tracks the player reports decide availability. Second, directly through
 * its switch and picture-in-picture calls. A Recorder writes each interface callback into a shared
 * list, so each test asserts both the manager's state and the exact order of the callbacks.
 */
package alnera.ru.ctv.VideoPlayer.Players.Subtitles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import alnera.ru.ctv.ui.player.core.BackendStreams;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubtitlesManagerTest {

    /**
     * Builds a throwaway ExoPlayer on the channel's master playlist and waits for READY so the
     * track selector has mapped track info. That info goes to a fresh manager. The player is
     * released before the languages are read, so they come from what checkAvailability stored.
     */
    private String[] languagesOf(String channelId, List<String> events) throws Exception {
        ExoPlayer player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        player.setMediaItem(MediaItem.fromUri(BackendStreams.master(channelId)));
        player.prepare();
        assertEquals(Player.STATE_READY, BackendStreams.awaitReady(player));
        SubtitlesManager manager = new SubtitlesManager();
        manager.setSubtitlesManagerInterface(new Recorder(events));
        manager.checkAvailability(((DefaultTrackSelector) player.getTrackSelector()).getCurrentMappedTrackInfo());
        player.release();
        return manager.getLanguagesAsArray();
    }

    @Test
    public void streamTextTracksDecideAvailability() throws Exception {
        List<String> events = new ArrayList<>();
        // Channel 2 carries one Russian text track and channel 1 none. Both calls share one event
        // list, so the first adds available and the second unavailable.
        assertArrayEquals(new String[] {"ru"}, languagesOf("2", events));
        assertArrayEquals(new String[0], languagesOf("1", events));
        assertEquals(List.of("available", "unavailable"), events);
    }

    @Test
    public void switchTogglesWithCountersOnOrOffAndPictureInPictureHides() {
        List<String> events = new ArrayList<>();
        SubtitlesManager manager = new SubtitlesManager();
        manager.setSubtitlesManagerInterface(new Recorder(events));
        // switchSubtitles(false) turns subtitles on and records on, while switchSubtitles(true)
        // below turns them off and records off, as the asserts and events show.
        manager.switchSubtitles(false);
        assertTrue(manager.isSubtitlesEnabled());
        // Entering picture-in-picture hides the subtitles and records off; leaving it records on
        // again, giving the on, off, on, off sequence checked at the end.
        manager.setPictureInPictureMode(true);
        assertFalse(manager.isSubtitlesEnabled());
        manager.setPictureInPictureMode(false);
        manager.switchSubtitles(true);
        assertFalse(manager.isSubtitlesEnabled());
        assertEquals(List.of("on", "off", "on", "off"), events);
    }

    /**
     * Records one fixed word per callback into the given list, in call order.
     */
    private static final class Recorder implements SubtitlesManagerInterface {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onSubtitlesAvailable() {
            events.add("available");
        }

        @Override
        public void onSubtitlesUnavailable() {
            events.add("unavailable");
        }

        @Override
        public void onUserTurnOnSubtitles() {
            events.add("on");
        }

        @Override
        public void onUserTurnOffSubtitles() {
            events.add("off");
        }
    }
}

/*
 * Works through TV Settings in one pass. It flips three switches, picks a theme and a quality,
 * asks for a playlist update and a new region, and returns to Settings to see the saved rows. Each
 * switch is compared with its value read before the clicks, so the test holds for any defaults.
 * Playlist requests counted at the local backend show the reloads, and a final channel checks the
 * picked quality.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.domain.ManualDI;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.VideoQuality;

/**
 * On a TV: each Settings row's choice is saved and shows again on the screen; "update" loads the
 * playlist again; the region picked loads that region's playlist with its channel; a channel then plays in the high
 * quality picked (the tallest free variant; Auto starts at 240p).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsRowsTvTest extends TvApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void rowsAreSavedAndTheRegionsPlaylistLoads() throws Exception {
        start();
        PresetsRepository presets = ManualDI.providePresetsRepository(RuntimeEnvironment.getApplication());
        boolean memorize = presets.getQualityMemorize();
        boolean last = presets.getLastChannelSettings();
        boolean muted = presets.getLastChannelMutedSettings();
        run("click sidebar_settings", "wait 2", "click save_quality_switch", "click open_last_channel", "click mute_video_last_channel",
                "click linear_theme", "wait 1", "click System", "wait 1", "click linear_quality", "wait 1", "click High", "wait 1");
        assertEquals(!memorize, presets.getQualityMemorize());
        assertEquals(!last, presets.getLastChannelSettings());
        assertEquals(!muted, presets.getLastChannelMutedSettings());
        assertEquals(VideoQuality.HIGH, presets.getQuality());

        // The number of playlist requests so far is the baseline; the update must add at least one
        // more.
        long playlists = backend.requests().stream().filter(c -> c.path.equals("/api/v4/playlist")).count();
        run("click container_update", "wait 3", "click spinner_user_region", "wait 1", "click Osh Region", "wait 1", "key back", "wait 1", "click sidebar_settings", "wait 2");
        assertEquals(List.of("System"), texts("text_view_theme"));
        assertEquals(List.of("High"), texts("text_view_quality"));
        // Osh Region is stored as region 2.
        assertEquals(2, presets.getUserRegion());
        assertTrue(backend.requests().stream().filter(c -> c.path.equals("/api/v4/playlist")).count() > playlists);

        // After leaving Settings, a playlist request carrying region 2 must have been made and Osh
        // TV must be in the list.
        run("key back", "wait 3");
        assertTrue(backend.requests().stream().anyMatch(c -> c.path.equals("/api/v4/playlist") && "2".equals(c.params.get("region"))));
        assertTrue(texts("channel_name_text_view").contains("6. Osh TV"));

        run("click 2. News 24", "wait 3");
        // High picks the tallest free variant. 1080p is marked ★ and is not free here, so 480p
        // plays.
        assertEquals(480, PlayerDevice.player(app.get()).getExoPlayer().getVideoFormat().height);
    }
}

package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.ctv.ui.player.core.LimexPlayerTest;

/** On a TV: OK on a row plays the channel, through Teleport; the controls show it and its programmes. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PlayerTvTest extends TvApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void rowPlaysTheChannelWithItsProgrammesThroughTeleport() throws Exception {
        start();
        List<String> rows = texts("channel_name_text_view");
        String programme = texts("program_text_view").get(rows.indexOf("2. News 24"));
        run("click 2. News 24", "wait 3");
        ExoPlayer player = PlayerDevice.player(app.get()).getExoPlayer();
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.getPath().endsWith("/hls/2/master.m3u8"));
        assertTrue(LimexPlayerTest.localWebSocketAnswers());

        assertEquals(List.of("2. News 24"), texts("programInformation"));
        String onAir = texts("epgInformation").get(0);
        assertTrue(texts("epgNextInformation").get(0).startsWith("Next: "));
        // a programme may end between the list's look and the controls': Back shows the list's programme now
        run("key back", "wait 2");
        assertTrue(onAir, onAir.equals(programme) || onAir.equals(texts("program_text_view").get(rows.indexOf("2. News 24"))));
    }
}

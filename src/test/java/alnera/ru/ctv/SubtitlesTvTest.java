package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** Job 13 on a TV: on a channel with subtitles, the subtitles button turns its language's track on and off. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubtitlesTvTest extends TvApp {
    @Test
    public void subtitlesButtonTurnsTheTrackOnAndOff() throws Exception {
        start();
        run("click 2. News 24", "wait 2", "click subtitles_container", "wait 1");
        ExoPlayer player = PlayerDevice.player(app.get()).getExoPlayer();
        assertEquals(List.of("ru"), player.getTrackSelectionParameters().preferredTextLanguages);
        run("click subtitles_container", "wait 1");
        assertEquals(List.of(), player.getTrackSelectionParameters().preferredTextLanguages);
    }
}

package alnera.ru.ctv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a TV: on a channel with subtitles, the subtitles button makes the player select its text track, and not. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubtitlesTvTest extends TvApp {
    @Test
    public void subtitlesButtonTurnsTheTextTrackOnAndOff() throws Exception {
        start();
        run("click 2. News 24", "wait 2", "click subtitles_container");
        assertTrue(textSelected(true));
        run("wait 6", "key dpad_center", "wait 0.5", "click subtitles_container"); // the controls hid after 5 s: OK shows them
        assertFalse(textSelected(false));
    }

    /** Whether the player selects a text track, once it does as expected or after 60 seconds. */
    private boolean textSelected(boolean expected) throws Exception {
        for (int i = 0; i < 60 && textSelected() != expected; i++) {
            run("wait 1");
        }
        return textSelected();
    }

    private boolean textSelected() {
        return PlayerDevice.player(app.get()).getExoPlayer().getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT);
    }
}

package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

/** On a TV: the controls' next button goes along the list and wraps from its last channel to the first. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NextPreviousTvTest extends TvApp {
    @Test
    public void nextFromTheLastChannelWrapsToTheFirst() throws Exception {
        start();
        run("click 5. Cinema Plus", "wait 1", "click control_next", "wait 0.5");
        assertEquals("1", channel());
    }

    private String channel() {
        return VideoFragment.accessCurrentChannel(PlayerDevice.player(app.get())).getId();
    }
}

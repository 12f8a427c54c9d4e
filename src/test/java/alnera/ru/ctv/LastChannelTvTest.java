package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On the next launch the channel watched last opens, as the settings' default (open the last channel) says. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LastChannelTvTest extends TvApp {
    @Test
    public void theNextLaunchOpensTheChannelWatchedLast() throws Exception {
        start();
        run("click 3. Sport Arena", "wait 3", "launch", "wait 15", "key dpad_center", "wait 1");
        assertEquals(List.of("3. Sport Arena"), texts("programInformation"));
    }
}

package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * On a phone held upright: the start opens the first channel in the full-screen player, and Back leaves it for the
 * split screen, the mini player above the channel list with each channel's current programme.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartPhoneTest extends PhoneApp {
    @Test
    public void backFromTheStartChannelShowsTheListUnderTheMiniPlayer() throws Exception {
        start();
        assertTrue(texts("channel_name_text_view").isEmpty());

        run("key back", "wait 2");
        assertNotNull(StartHost.find("mini_player_container"));
        List<String> rows = texts("channel_name_text_view");
        assertTrue(rows.toString(), rows.contains("Ala-Too TV") && rows.contains("Sport Arena"));
        assertEquals("Ala-Too TV", rows.get(0));
        assertFalse(texts("program_text_view").get(0).isEmpty());
    }
}

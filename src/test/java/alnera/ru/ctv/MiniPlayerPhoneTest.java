/*
 * Registers the decoders and starts the app with the full-screen player. It follows one
 * VideoFragment instance through Back, the full-screen button and Back again. At each step it
 * checks the fragment's size state and whether the channel list's container can be found.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

/** On a phone: Back takes the full-screen player to the mini player over the list, its button back to full screen. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MiniPlayerPhoneTest extends PhoneApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void backGoesToTheMiniPlayerAndItsButtonToFullScreen() throws Exception {
        start();
        VideoFragment player = PlayerDevice.player(app.get());
        assertTrue(player.isFullScreenPlayer());
        run("key back", "wait 1");
        assertTrue(player.isMiniPlayer());
        // While the player is small, the channel list shares the screen, so its container must be
        // found; in full screen it must be absent.
        assertNotNull(StartHost.find("channel_list_container"));
        run("click fullscreen_image_view", "wait 1");
        assertTrue(player.isFullScreenPlayer());
        assertNull(StartHost.find("channel_list_container"));
        run("key back", "wait 1");
        assertTrue(player.isMiniPlayer());
    }
}

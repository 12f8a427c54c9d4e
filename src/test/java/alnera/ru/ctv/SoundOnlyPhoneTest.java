/*
 * Opens a channel on a phone and presses the sound-only button twice. After each press it reads
 * the path of the ExoPlayer's current media item to tell which HLS playlist plays.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a phone: the sound-only button plays the channel's sound stream and, pressed again, its picture. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SoundOnlyPhoneTest extends PhoneApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void soundOnlyPlaysTheSoundStreamAndBack() throws Exception {
        start();
        tap();
        run("click fullscreen_image_view", "wait 1");
        run("click sound_icon", "wait 2");
        // The first press loads the audio playlist, and the sound layout view appears.
        assertTrue(stream().endsWith("/hls/1/a/index.m3u8"));
        assertNotNull(StartHost.find("soundLayoutMode"));
        tap();
        run("click sound_icon", "wait 2");
        // The second press returns to the master playlist, which carries the picture.
        assertTrue(stream().endsWith("/hls/1/master.m3u8"));
    }

    private String stream() {
        return PlayerDevice.player(app.get()).getExoPlayer().getCurrentMediaItem().localConfiguration.uri.getPath();
    }
}

package alnera.ru.ctv;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a phone: a finger up the right half of the full-screen player turns the sound up (brightness swipes are off by default). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GesturesPhoneTest extends PhoneApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void swipeUpOnTheRightRaisesTheVolume() throws Exception {
        start();
        AudioManager audio = (AudioManager) app.get().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        View player = StartHost.find("frame_player");
        float w = player.getWidth();
        float h = player.getHeight();
        PlayerDevice.swipe(player, w * 0.75f, h * 0.8f, h * 0.3f);
        run("wait 0.5");
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 1);
    }
}

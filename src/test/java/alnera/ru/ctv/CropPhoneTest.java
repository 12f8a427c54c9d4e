/*
 * Starts the app on a phone with working decoders and taps the player so its controls show. It
 * then reads the player view's resize mode before and after each press of the crop icon, so the
 * check holds whichever mode the player starts in.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

/** On a phone: in the full-screen player the crop button zooms the picture to fill and, pressed again, fits it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CropPhoneTest extends PhoneApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void cropButtonSwitchesZoomAndFit() throws Exception {
        start();
        // The tap brings up the player's controls, which hold the crop icon.
        tap();
        VideoFragment fragment = PlayerDevice.player(app.get());
        int before = fragment.getPlayerView().getResizeMode();
        run("click crop_icon", "wait 0.5");
        int after = fragment.getPlayerView().getResizeMode();
        // The expected mode comes from the starting one: zoom should become fit, and any other
        // start, such as fit, should become zoom.
        assertEquals(before == AspectRatioFrameLayout.RESIZE_MODE_ZOOM ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_ZOOM, after);
        run("click crop_icon", "wait 0.5");
        assertEquals(before, fragment.getPlayerView().getResizeMode());
    }
}

package alnera.ru.ctv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a phone: leaving the app while a channel plays takes it into picture-in-picture, full screen (the mini player's button does the same: notes). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PipPhoneTest extends PhoneApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
        // The user allows notifications, so onboarding's push step passes without the system's permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void leavingTheAppEntersPictureInPicture() throws Exception {
        start();
        run("key back", "wait 1");
        app.userLeaving();
        run("wait 1");
        assertTrue(app.get().isInPictureInPictureMode());
        assertTrue(PlayerDevice.player(app.get()).isFullScreenPlayer());
    }
}

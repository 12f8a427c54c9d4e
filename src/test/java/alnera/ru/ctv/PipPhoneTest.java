package alnera.ru.ctv;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** Job 17 on a phone: the picture-in-picture button of the mini player takes the playing channel into picture-in-picture. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PipPhoneTest extends PhoneApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void pipButtonEntersPictureInPicture() throws Exception {
        start();
        run("key back", "wait 1", "click buttonImageInImage", "wait 1");
        assertTrue(app.get().isInPictureInPictureMode());
    }
}

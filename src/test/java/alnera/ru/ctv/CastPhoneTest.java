package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a phone: the full-screen player's Cast button opens the route choice, which looks for devices (none is to be had here). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CastPhoneTest extends PhoneApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void castButtonOpensTheRouteChoice() throws Exception {
        start();
        tap();
        run("click castBtn", "wait 1");
        assertEquals(List.of("Looking for devices..."), texts("mr_chooser_searching"));
    }
}

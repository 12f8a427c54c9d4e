package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a phone: a channel link that comes while the start channel is still being chosen opens that channel, for good. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeepLinkPhoneTest extends PhoneApp {
    @Test
    public void aChannelLinkDuringTheStartKeepsItsChannel() throws Exception {
        app = StartHost.launch();
        run("wait 4");
        StartHost.view(app, "https://com.online.tv.kyrgyzstan.video/3");
        run("wait 4", "click skip_button", "wait 2", "click button_location_disallow", "wait 2", "click button_ok", "wait 5",
                "permission allow", "wait 15", "key back", "wait 3");
        assertFalse(texts("epg_text_view").isEmpty());
        assertEquals("Sport Arena", texts("channel_name_text_view").get(0));
    }
}

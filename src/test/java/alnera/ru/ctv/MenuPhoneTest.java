package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * On a phone, from the sidebar: share sends the config's share text, Telegram opens the channel's
 * link, the copyright screen names the right holders' e-mail and its button writes to it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MenuPhoneTest extends PhoneApp {
    @Test
    public void shareTelegramAndCopyright() throws Exception {
        mailApp();
        start();
        run("key back", "wait 2", "click sidebar_share", "wait 1");
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + backend.domain() + "/"));

        run("click sidebar_telegram", "wait 1");
        assertEquals("https://t.me/examplechannel", started(Intent.ACTION_VIEW).getDataString());

        run("click sidebar_copyright", "wait 2");
        assertTrue(texts("description_text_view").get(0).endsWith("copyright@example.com."));
        run("click write_button", "wait 1");
        Intent mail = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(List.of("copyright@example.com"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }
}

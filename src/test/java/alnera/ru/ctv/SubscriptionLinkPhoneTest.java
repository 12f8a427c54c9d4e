/*
 * Hands a subscription link to the running phone app as a VIEW intent and checks the buy button's
 * text. Then it buys with an e-mail and reads the last URL that the WebView loaded.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

/** On a phone: the link opens the unpaid pack; buying with a good e-mail opens the stand-in's payment page. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubscriptionLinkPhoneTest extends PhoneApp {
    @Test
    public void linkOpensThePackAndBuyingOpensThePaymentPage() throws Exception {
        start();
        // StartHost's view command delivers the link only if the running activity resolves it;
        // otherwise it just prints a line.
        run("view https://com.online.tv.kyrgyzstan.video/subscription", "wait 5");
        assertEquals(List.of("Premium: 299 for 30 days"), texts("button_buy"));

        run("click button_buy", "wait 3", "type viewer@example.com", "click image_view_next", "wait 8");
        String page = shadowOf((WebView) StartHost.find("web_view")).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://" + backend.domain() + "/payment?") && page.contains("token=ct-"));
    }
}

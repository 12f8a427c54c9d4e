/*
 * Drives the TV app through the premium purchase flow with text commands, then checks both the
 * screen and the requests the local backend server recorded. The server and the launch helpers
 * come from TvApp, so start must run before any command. Each step waits a few seconds for the UI
 * to settle before asserting.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

/** On a TV: the subscribe icon shows the stand-in's pack unpaid; buying checks the e-mail, then shows the payment code. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubscriptionTvTest extends TvApp {
    @Test
    public void subscribeIconShowsThePackUnpaidAndBuyingRefusesAnEmptyEmailThenShowsThePaymentCode() throws Exception {
        start();
        run("click sidebar_premium", "wait 3", "click button_purchase", "wait 3");
        assertEquals(List.of("Premium: 299 for 30 days"), texts("button_buy"));
        assertTrue(texts("button_cancel").isEmpty());

        run("click button_buy", "wait 3", "click image_view_next", "wait 3");
        assertEquals(List.of("Enter a valid e-mail address"), texts("text_view_error"));
        // This is checked before any address is typed, so the empty e-mail must never reach the
        // payment endpoint; an error text alone would not satisfy the test.
        assertTrue(backend.requests().stream().noneMatch(c -> c.path.equals("/api/v4/payment")));

        run("type viewer@example.com", "click image_view_next", "wait 5");
        // The second argument to param is the value used when the request has no email parameter,
        // so a request without one does not match.
        assertTrue(backend.requests().stream().anyMatch(c -> c.path.equals("/api/v4/payment")
                && c.param("email", "").equals("viewer@example.com")));
        assertEquals(List.of("Amount: 299"), texts("payment_sum"));
        // A drawable set on the QR image is what shows the payment code was drawn; the view is
        // looked up by its id name through StartHost.
        assertNotNull(((ImageView) StartHost.find("qr_kode_container")).getDrawable());
    }
}

package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

/**
 * On a TV: another device ordered the pack with the e-mail and the test marks it paid; the transfer
 * moves it here, the subscription screen then shows it, and its cancel keeps it to its end date.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubscriptionCancelTvTest extends TvApp {
    @Test
    public void transferredPackShowsWithCancelThatKeepsItToItsEndDate() throws Exception {
        HttpsURLConnection order = (HttpsURLConnection) new URL("https://" + backend.domain() + "/api/v4/payment").openConnection();
        order.setDoOutput(true);
        // The agent header carries a device id other than this device's ANDROID_ID, so the order
        // belongs to the device named Kitchen, which the device list shows later.
        order.setRequestProperty("X-LHD-Agent", "{\"device_id\":\"0a1d0de0d1ce0000\",\"name\":\"Kitchen\"}");
        try (OutputStream out = order.getOutputStream()) {
            // The body is form-encoded; %40 is the @ of the same e-mail that the app types later.
            out.write("identifier=premium_month&email=viewer%40example.com".getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer; the order must succeed
        // before it can be marked paid.
        assertEquals(200, order.getResponseCode());
        // The "10" given here is the pack_id that the cancel request must carry further down.
        backend.setPaid("0a1d0de0d1ce0000", "10");

        start();
        run("click sidebar_premium", "wait 3", "click button_purchase", "wait 3", "click button_transfer", "wait 3",
                "type viewer@example.com", "click image_view_next", "wait 3");
        assertEquals(List.of("Kitchen"), texts("text_view_device_name"));
        run("click button_transfer", "wait 3");
        assertTrue(texts("text_view_description").contains("Move the subscription to Robolectric+robolectric from Kitchen?"));
        run("click button_transfer_subscription", "wait 5");
        assertTrue(texts("text_view_current_subscribe").toString(),
                texts("text_view_current_subscribe").get(0).startsWith("Your subscription: Premium"));

        // The first button opens the cancel confirmation; the second confirms it.
        run("click button_cancel", "wait 3", "click button_cancel_subscription", "wait 3");
        // param falls back to an empty string, so a subscription request without pack_id does not
        // match.
        assertTrue(backend.requests().stream().anyMatch(c -> c.path.equals("/api/v4/subscription")
                && c.param("pack_id", "").equals("10")));
        // Once cancelled, the cancel button is gone and the cancelled button shows the end date.
        assertTrue(texts("button_cancel").isEmpty());
        assertTrue(texts("button_cancelled").toString(), texts("button_cancelled").get(0).startsWith("Cancelled, runs until"));
    }
}

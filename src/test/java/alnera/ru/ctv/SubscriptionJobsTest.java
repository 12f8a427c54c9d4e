package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import com.google.gson.Gson;

import backend.BackendServer;
import backend.Call;

/**
 * Jobs 33-36, 38 and 43 from the running app on a TV: the subscription screen, buying, cancelling, and what the
 * stand-in receives at start (the device fingerprint, the own metrica's events).
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubscriptionJobsTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("app.qualifiers", StartTest.TV);
        backend = StartHost.startBackend(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void device() {
        StartHost.device();
    }

    /** Launches the app and goes through the onboarding (skip, no location, the first region) where it shows. */
    private static ActivityController<? extends Activity> startPastOnboarding() throws Exception {
        ActivityController<? extends Activity> controller = StartHost.launch();
        StartHost.waitFor(8);
        for (String id : new String[] {"skip_button", "button_location_disallow", "button_ok"}) {
            if (StartHost.find(id) != null) {
                click(id);
            }
        }
        StartHost.waitFor(3);
        return controller;
    }

    private static void click(String id) throws Exception {
        View view = StartHost.find(id);
        assertNotNull("no view " + id, view);
        StartHost.clickable(view, false).performClick();
        StartHost.waitFor(3);
    }

    private static String text(String id) throws Exception {
        View view = StartHost.find(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static List<Call> calls(String path) {
        return backend.requests().stream().filter(c -> c.path.equals(path)).collect(Collectors.toList());
    }

    @Test
    public void subscribeIconShowsThePackUnpaidAndBuyingOnTvRefusesAnEmptyEmailThenShowsThePaymentCode() throws Exception {
        startPastOnboarding();
        click("sidebar_premium");
        click("button_purchase");
        assertEquals("Premium: 299 for 30 days", text("button_buy"));
        assertNull(StartHost.find("button_cancel"));

        click("button_buy");
        click("image_view_next");
        assertEquals("Enter a valid e-mail address", text("text_view_error"));
        assertTrue(calls("/api/v4/payment").isEmpty());

        ((EditText) StartHost.find("edit_text_input_email")).getText().append("viewer@example.com");
        click("image_view_next");
        StartHost.waitFor(3);
        assertEquals("viewer@example.com", calls("/api/v4/payment").get(0).param("email", ""));
        assertEquals("Amount: 299", text("payment_sum"));
        assertNotNull(((ImageView) StartHost.find("qr_kode_container")).getDrawable());
    }

    @Test
    public void linkShowsThePaidPackWhoseCancelKeepsItToItsEndDate() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "ca9ce1ed0d1ce00");
        backend.setPaid("ca9ce1ed0d1ce00", "10");
        StartHost.view(startPastOnboarding(), "https://com.online.tv.kyrgyzstan.video/subscription");
        StartHost.waitFor(5);
        assertTrue(text("text_view_current_subscribe").startsWith("Your subscription: Premium"));

        click("button_cancel");
        click("button_cancel_subscription");
        StartHost.waitFor(3);
        Call cancel = calls("/api/v4/subscription").stream().filter(c -> !c.param("pack_id", "").isEmpty()).findFirst().get();
        assertEquals("10", cancel.param("pack_id", ""));
        assertNull(StartHost.find("button_cancel"));
        assertTrue(text("button_cancelled").startsWith("Cancelled, runs until"));
    }

    @Test
    public void startSendsTheFingerprintAndTheOwnMetricaCountsConnectAndTheChannelOpened() throws Exception {
        startPastOnboarding();
        StartHost.waitFor(5);
        assertTrue(calls("/api/v1/fingerprint").get(0).body.contains("\"device_id\":\"5a1e7c0de0d1ce00\""));
        List<String> events = calls("/internal/api/v1/event").stream()
                .map(c -> String.valueOf(new Gson().fromJson(c.body, Map.class).get("event_name")))
                .collect(Collectors.toList());
        assertTrue(events.toString(), events.contains("Connect") && events.contains("Switch to channel"));
    }
}

/*
 * Drives AuthChecker for the device payload that goes with a playlist request, against a
 * BackendServer started in each test. payload() asks once and pumps the main looper until the
 * callback delivers the payload and its cache flag. One case gives the app a package signature,
 * posts the payload to the backend's playlist endpoint, and reads back the device id the backend
 * decoded. The other case stops the backend first and expects an empty payload without cache.
 */
package tv.alnera.authlime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The device payload that the playlist request carries: the device check against the stand-in, and its failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthCheckerTest {
    /**
     * The device id in this header is what the backend is expected to read out of the payload.
     */
    private static final Map<String, String> HEADERS = Map.of("X-LHD-Agent", "{\"device_id\":\"device-7\"}");

    /** Asks for the payload and runs the main looper until the answer comes (the retry waits 1 s). */
    private static Object[] payload(BackendServer backend) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Object[]> result = new AtomicReference<>();
        AuthChecker.Companion.ga(app, HEADERS, backend.domain()).gp((payload, useCache) -> {
            result.set(new Object[] {payload, useCache});
            return Unit.INSTANCE;
        });
        // Runs up to 200 rounds of 50 ms real sleep plus 50 ms of looper time, about 10 s of each.
        // If no answer comes, null is returned and the caller's indexing of the result fails.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return result.get();
    }

    @Test
    public void payloadOfASignedAppReachesTheStandInAsThisDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the package one signature, so the app counts as signed when the payload is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a0b0c")};
        BackendServer backend = alnera.ru.ctv.StartHost.startBackend(0);
        try {
            Object[] result = payload(backend);
            assertEquals(true, result[1]);
            FormBody form = new FormBody.Builder().add("payload", (String) result[0]).build();
            Request request = new Request.Builder().url("https://" + backend.domain() + "/api/v4/playlist").post(form).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertEquals(200, response.code());
            }
            // The last recorded request is the playlist post just made, and its payload field
            // holds what the backend decoded.
            Map<String, Object> read = backend.requests().get(backend.requests().size() - 1).payload;
            assertEquals("device-7", read.get("device_id"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void unreachableCheckGivesUpAfterOneRetryWithoutCache() throws Exception {
        BackendServer backend = alnera.ru.ctv.StartHost.startBackend(0);
        backend.stop();
        Object[] result = payload(backend);
        assertEquals("", result[0]);
        assertFalse((Boolean) result[1]);
    }
}

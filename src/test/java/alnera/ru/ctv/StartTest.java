package alnera.ru.ctv;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** The app starts from the TV launcher on MainActivity, whose channel screen lists the stand-in's channels. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {
    static final String TV = "w960dp-h540dp-land-television-xhdpi-notouch-dpad";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("app.qualifiers", TV);
        backend = StartHost.startBackend(0);
        StartHost.device();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The texts of the channel rows shown, after waiting up to the given seconds for the first one. */
    static List<String> channelRows(double seconds) throws Exception {
        List<String> rows = new ArrayList<>();
        for (int step = 0; step < seconds * 2 && rows.isEmpty(); step++) {
            StartHost.waitFor(0.5);
            for (View view : StartHost.views()) {
                if ("channel_name_text_view".equals(StartHost.idName(view))) {
                    rows.add(((TextView) view).getText().toString());
                }
            }
        }
        return rows;
    }

    @Test
    public void launchListsTheStandInsChannels() throws Exception {
        assertTrue(StartHost.launch().get() instanceof MainActivity);

        List<String> rows = channelRows(30);
        assertTrue(rows.toString(), rows.contains("1. Ala-Too TV") && rows.contains("5. Cinema Plus"));

        // The start's push-token step reaches its listener, which logs the failure (no push service here).
        boolean tokenFailed = false;
        for (int step = 0; step < 60 && !tokenFailed; step++) {
            StartHost.waitFor(0.5);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
                tokenFailed |= "getInstanceId failed".equals(item.msg);
            }
        }
        assertTrue(tokenFailed);
    }
}

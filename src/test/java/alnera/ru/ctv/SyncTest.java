/*
 * Checks that the channel screen recovers after the backend was unreachable at launch. The
 * inherited server is stopped before the launch, and the test polls for the Reconnect button. It
 * then restarts a server on the same port and clicks the button. Finally it checks the channel
 * list, the Room tables and the presets flag.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import alnera.ru.data.local.AppDatabase;
import alnera.ru.data.local.RoomInstance;
import alnera.ru.data.presets.PresetsRepositoryImpl;
import backend.BackendServer;

/**
 * With the stand-in away the channel screen shows its error with Reconnect; Reconnect once it is back loads
 * the playlist, and the config and the playlist land in Room and the presets.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SyncTest extends TvApp {
    /**
     * Polls every half second for a shown view with this id name, so 30 seconds gives 60 tries; it
     * returns null if none appears in time.
     */
    private static View awaitView(String id, double seconds) throws Exception {
        for (int step = 0; step < seconds * 2; step++) {
            StartHost.waitFor(0.5);
            View view = StartHost.find(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void reconnectLoadsThePlaylistOnceTheServerIsBack() throws Exception {
        // The port is kept so the restarted server answers at the same address as before.
        int port = backend.port();
        backend.stop();
        StartHost.launch();

        View reconnect = awaitView("reconnect_button", 30);
        assertNotNull("no Reconnect while the server is away", reconnect);
        // A 0.5 s look for channel rows confirms that nothing loaded while the server was down.
        assertTrue(StartTest.channelRows(0.5).isEmpty());

        // Reassigning the inherited field lets the class teardown in TvApp stop this new server
        // rather than the stopped one.
        backend = BackendServer.start(port);
        StartHost.clickable(reconnect, false).performClick();

        assertTrue(StartTest.channelRows(30).contains("1. Ala-Too TV"));
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase db = RoomInstance.getInstance(context);
        // The count is read on another thread, off the test's main thread. Five is the number of
        // channels the server's playlist is expected to hold.
        assertEquals(5, (int) Executors.newSingleThreadExecutor().submit(() -> db.channelsDao().getChannelsCount()).get());
        assertFalse(db.configDao().getConfigFlowableAsList().blockingFirst().isEmpty());
        assertTrue(PresetsRepositoryImpl.getInstance(context).getConfigResponseStatus());
        // The Reconnect button must be gone once the playlist has loaded.
        assertTrue(StartHost.find("reconnect_button") == null);
    }
}

/*
 * Exercises LimexPlayer against HLS streams from the local backend server: plain playback,
 * playback through Teleport with its local WebSocket server, and a channel switch after a pause. A
 * separate test drives WebSocketFacade alone. BackendStreams supplies the URLs and the wait for
 * READY. The Teleport check probes localhost ports with OkHttp WebSockets.
 */
package alnera.ru.ctv.ui.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import alnera.ru.domain.models.config.TeleportData;
import com.dorsaren.core.SegmentId;
import com.dorsaren.core.metrics.DummyTimeMilestoneMeasurer;
import com.dorsaren.core.server.WebSocketFacade;
import com.dorsaren.core.webview.OnBufferCloseListener;
import com.dorsaren.core.webview.PendingBuffers;
import com.dorsaren.core.webview.RemoteConfig;
import com.dorsaren.core.webview.RequestsHolder;
import com.dorsaren.core.webview.segment_buffer.SegmentBufferFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LimexPlayerTest {

    /**
     * Collects the height of every video track in the current track groups, in group order;
     * non-video groups add nothing because the loop condition fails at once.
     */
    private static List<Integer> videoHeights(Player player) {
        List<Integer> heights = new ArrayList<>();
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == C.TRACK_TYPE_VIDEO && i < group.length; i++) {
                heights.add(group.getTrackFormat(i).height);
            }
        }
        return heights;
    }

    @Test
    public void playsTheChannelStreamAndThroughTeleportWhenEnabled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = BackendStreams.master("1");
        LimexPlayer player = LimexPlayer.getInstance(context, new OkHttpClient(), false);
        player.initPlayer(context, url, false, "", new TeleportData());
        assertEquals(Player.STATE_READY, BackendStreams.awaitReady(player.getExoPlayer()));
        // Channel 1's master playlist yields three video renditions, 240, 360 and 480 lines tall,
        // in this order.
        assertEquals(List.of(240, 360, 480), videoHeights(player.getExoPlayer()));

        // The same player is switched by calling initPlayer again. This TeleportData carries
        // values where the earlier one was empty, and the local WebSocket server must then answer.
        player.initPlayer(context, BackendStreams.master("3"), false, "", new TeleportData(1L, true, "key"));
        assertEquals(Player.STATE_READY, BackendStreams.awaitReady(player.getExoPlayer()));
        assertTrue(localWebSocketAnswers());
        player.release();
    }

    @Test
    public void aDelayedStopFromAPauseLeavesTheNextChannelPlaying() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = BackendStreams.master("1");
        LimexPlayer player = LimexPlayer.getInstance(context, new OkHttpClient(), false);
        player.initPlayer(context, url, false, "", new TeleportData());
        assertEquals(Player.STATE_READY, BackendStreams.awaitReady(player.getExoPlayer()));
        // After the pause, the looper is idled so the pause's posted work is queued before the
        // next channel starts.
        player.trySetPlayWhenReady(false, false, true);
        shadowOf(Looper.getMainLooper()).idle();

        player.initPlayer(context, BackendStreams.master("2"), false, "", new TeleportData());
        // Advancing 31 s of looper time lets any stop scheduled by the earlier pause come due; the
        // new channel must not have been sent back to IDLE by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNotEquals(Player.STATE_IDLE, player.getExoPlayer().getPlaybackState());
        player.release();
    }

    @Test
    public void aSecondWebSocketStartBeforeAnyClientKeepsTheFirstServer() {
        // A no-op listener, needed only to build the segment buffer factory.
        OnBufferCloseListener listener = new OnBufferCloseListener() {
            @Override
            public void onSegmentBufferClose(SegmentId segmentId) {
            }

            @Override
            public void onAbortReadClose(SegmentId segmentId) {
            }
        };
        WebSocketFacade facade = new WebSocketFacade(new RequestsHolder(), new PendingBuffers(
                new SegmentBufferFactory(listener, new RemoteConfig(), DummyTimeMilestoneMeasurer.INSTANCE)));
        facade.startWebSocket();
        String url = facade.getWebSocketUrl();
        // A second start before any client connects must keep the first server, so the URL read
        // afterwards must equal the first one.
        facade.startWebSocket();
        assertEquals(url, facade.getWebSocketUrl());
        facade.release();
    }

    /**
     * The Teleport page's local WebSocket server takes the first free port from 49152; it starts in the background on
     * the first segment request, so it is given up to 20 s.
     */
    public static boolean localWebSocketAnswers() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        // Probes every 200 ms; the do-while guarantees at least one probe before the deadline is
        // checked.
        do {
            if (localWebSocketAnswersNow()) {
                return true;
            }
            Thread.sleep(200);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    private static boolean localWebSocketAnswersNow() throws InterruptedException {
        // Probes the ten ports from 49152 to 49161 because the server takes the first free one,
        // and lower ones may already be in use.
        for (int port = 49152; port < 49162; port++) {
            CountDownLatch latch = new CountDownLatch(1);
            // The one-element array lets the listener on OkHttp's thread report the open result;
            // the latch makes that write visible before the read below.
            boolean[] open = {false};
            WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + port).build(),
                    new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            open[0] = true;
                            latch.countDown();
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            latch.countDown();
                        }
                    });
            // Waits up to 5 s per port; onFailure also releases the latch, so a port with no
            // listener moves on without waiting.
            latch.await(5, TimeUnit.SECONDS);
            // Cancels the probe socket whether or not it opened.
            socket.cancel();
            if (open[0]) {
                return true;
            }
        }
        return false;
    }
}

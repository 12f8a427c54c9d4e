package com.dorsaren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsaren.core.TeleportApi;
import com.dorsaren.core.TeleportConfiguration;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import alnera.ru.ctv.ui.player.core.BackendStreams;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TeleportDataSourceTest {

    @Test
    public void playsThroughTeleportAndServesTheLocalWebSocket() throws Exception {
        String url = BackendStreams.master("3");
        TeleportApi api = new TeleportApi(RuntimeEnvironment.getApplication(),
                new TeleportConfiguration.Builder("key").build());
        ExoPlayer player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication())
                .setMediaSourceFactory(new HlsMediaSource.Factory(new TeleportDataSourceFactory(api)))
                .build();
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        assertEquals(Player.STATE_READY, BackendStreams.awaitReady(player));

        // The first request started the page's local WebSocket server on the first free port from 49152.
        boolean opened = false;
        for (int port = 49152; port < 49162 && !opened; port++) {
            CountDownLatch latch = new CountDownLatch(1);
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
            latch.await(5, TimeUnit.SECONDS);
            socket.cancel();
            opened = open[0];
        }
        assertTrue(opened);
        player.release();
        api.release();
    }
}

package alnera.ru.ctv.ui.player.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.Player;

import java.time.Duration;

import backend.BackendServer;

/** The backend stand-in's HLS streams for the player tests, and a wait for the player to get ready. */
public final class BackendStreams {
    private static BackendServer server;

    /** The master playlist of the channel, served over HTTPS that this JVM trusts. */
    public static synchronized String master(String channelId) throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("javax.net.ssl.trustStore", server.trustStorePath());
            System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword());
        }
        return "https://" + server.domain() + "/hls/" + channelId + "/master.m3u8";
    }

    /** Runs the main looper until the player is READY or 20 s have passed; returns the state. */
    public static int awaitReady(Player player) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (player.getPlaybackState() != Player.STATE_READY && player.getPlayerError() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return player.getPlaybackState();
    }
}

/*
 * A started, unbound service that adds a controller-less PlayerView as an overlay window in the
 * bottom-end corner and plays the channel from its start intent through a LimexPlayer. The static
 * helpers that take the service as a parameter give other classes its player, ready flag and track
 * groups. Each start command replaces the channel and builds a new player, while the window is
 * added only once. onDestroy releases the player, removes the window and ends the watch session.
 */
package alnera.ru.ctv.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.common.collect.ImmutableList;

import alnera.ru.ctv.VideoPlayer.Fragments.WatchingTimeDataWrapper;
import alnera.ru.ctv.VideoPlayer.Players.Strategy.PlayerType;
import alnera.ru.ctv.ui.player.core.AbstractPlayer;
import alnera.ru.ctv.ui.player.core.LimexPlayer;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.models.config.TeleportData;
import alnera.ru.domain.models.playlist.ChannelData;
import okhttp3.OkHttpClient;
import valvovia.playerwindow.PlayerEventListener;

/**
 * The floating player window shown over other apps where the system has no picture-in-picture:
 * plays the channel given by getBundle in a window of the given size; a tap closes it.
 */
public class PlayerWindowService extends Service {
    /**
     * Keys shared by getBundle and onStartCommand; the bundle must reach the start intent as
     * extras, because onStartCommand reads these keys from the intent.
     */
    private static final String KEY_CHANNEL = "player_window_channel";
    private static final String KEY_WIDTH = "player_window_width";
    private static final String KEY_HEIGHT = "player_window_height";

    /** Start of the HLS playlist being played, in seconds. */
    public long frame_timestamp = 0L;

    private AbstractPlayer player;
    private ChannelData channel;
    private PlayerView playerView;
    /**
     * Set by onPlaybackReady and reset by initPlayer for each new player.
     */
    private boolean readyHandled = false;
    /**
     * Starts empty, so getTrackGroups returns an empty list rather than null before setTrackGroups
     * is called.
     */
    private ImmutableList<Tracks.Group> trackGroups = ImmutableList.of();

    /**
     * Width and height become the overlay window's LayoutParams size, in pixels.
     */
    public static Bundle getBundle(ChannelData channelData, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CHANNEL, channelData);
        bundle.putInt(KEY_WIDTH, width);
        bundle.putInt(KEY_HEIGHT, height);
        return bundle;
    }

    public static AbstractPlayer getPlayer(PlayerWindowService service) {
        return service.player;
    }

    public static void initPlayer(PlayerWindowService service, Context context) {
        service.readyHandled = false;
        service.player = LimexPlayer.getInstance(context, new OkHttpClient(), false);
        // Plays the channel's common stream with its key server; needs channel and playerView, so
        // onStartCommand must set them first.
        service.player.initPlayer(context, service.channel.getStream().getCommon(), false, service.channel.getKeyServer(), new TeleportData());
        service.player.addListener(new PlayerEventListener(service, true));
        // Hooks the underlying ExoPlayer into the overlay view.
        service.playerView.setPlayer(service.player.getExoPlayer());
    }

    public static boolean isReadyHandled(PlayerWindowService service) {
        return service.readyHandled;
    }

    /** The window's watch session, in the player screen's order: picture-in-picture, online, mini player. */
    public static void startWatching(PlayerWindowService service) {
        ChannelData channel = service.channel;
        WatchingTimeDataWrapper.INSTANCE.onStartWatching(channel.getId(), channel.getRuName(), PlayerType.ExoPlayer,
                true, false, false, "", String.valueOf(channel.getStreamTimeZone()), null, false, true,
                true, false, false, channel.isForeign(), false, ProfileType.DEFAULT, false);
    }

    public static void onPlaybackReady(PlayerWindowService service) {
        service.readyHandled = true;
    }

    public static void onPlaybackReadyFinished(PlayerWindowService service) {
        service.playerView.setVisibility(View.VISIBLE);
    }

    public static ImmutableList<Tracks.Group> getTrackGroups(PlayerWindowService service) {
        return service.trackGroups;
    }

    public static void setTrackGroups(PlayerWindowService service, ImmutableList<Tracks.Group> groups) {
        service.trackGroups = groups;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing channel extra stops the service. START_NOT_STICKY keeps the
        // system from recreating the service with a null intent after killing it.
        if (intent == null || intent.getSerializableExtra(KEY_CHANNEL) == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        channel = (ChannelData) intent.getSerializableExtra(KEY_CHANNEL);
        // The overlay view is created and added once; later start commands reuse it and only
        // switch the channel.
        if (playerView == null) {
            playerView = new PlayerView(this);
            playerView.setUseController(false);
            // A tap stops the service, and onDestroy then tears everything down.
            playerView.setOnClickListener(view -> stopSelf());
            // FLAG_NOT_FOCUSABLE leaves key input to the app below. A missing size extra falls
            // back to WRAP_CONTENT. An application overlay needs the draw-over-other-apps
            // permission, or addView throws.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    intent.getIntExtra(KEY_WIDTH, WindowManager.LayoutParams.WRAP_CONTENT),
                    intent.getIntExtra(KEY_HEIGHT, WindowManager.LayoutParams.WRAP_CONTENT),
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.END;
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(playerView, params);
        }
        // Runs on every start command, so a new channel gets a new player.
        initPlayer(this, getApplicationContext());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a service stopped before any valid start command.
        if (player != null) {
            player.release();
            player = null;
        }
        if (playerView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(playerView);
            playerView = null;
        }
        // Ends the session on the shared WatchingTimeDataWrapper that startWatching opens.
        WatchingTimeDataWrapper.INSTANCE.stopWatching();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service: binding returns no interface.
        return null;
    }
}

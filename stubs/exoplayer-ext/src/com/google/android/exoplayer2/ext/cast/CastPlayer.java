// Stand-in for ExoPlayer's cast extension (extension-cast 2.19.1, not served): plays a MediaItem on the Cast
// receiver through the served Cast framework's RemoteMediaClient and reports its state to Player.Listeners.
package com.google.android.exoplayer2.ext.cast;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one MediaItem on a Cast receiver through the current CastSession's RemoteMediaClient,
 * follows session starts, resumes, ends and suspensions, and maps the receiver's player state to
 * Player states for the added listeners. Unlike ExoPlayer's CastPlayer, it does not implement
 * Player.
 */
public final class CastPlayer {
    private final SessionManager sessionManager;
    private final CopyOnWriteArrayList<Player.Listener> listeners = new CopyOnWriteArrayList<>();
    private final SessionListener sessionListener = new SessionListener();
    private final RemoteMediaClient.Callback statusCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            updatePlaybackState();
        }
    };
    @Nullable private SessionAvailabilityListener availabilityListener;
    @Nullable private RemoteMediaClient remoteMediaClient;
    @Nullable private MediaItem mediaItem;
    private int playbackState = Player.STATE_IDLE;

    public CastPlayer(CastContext castContext) {
        sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        CastSession session = sessionManager.getCurrentCastSession();
        setRemoteMediaClient(session == null ? null : session.getRemoteMediaClient());
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        availabilityListener = listener;
    }

    public void addListener(Player.Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void setMediaItem(MediaItem item) {
        mediaItem = item;
    }

    /** Loads the media item on the receiver, which starts playing it. */
    public void prepare() {
        if (remoteMediaClient == null || mediaItem == null || mediaItem.localConfiguration == null) return;
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        if (mediaItem.mediaMetadata.title != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, mediaItem.mediaMetadata.title.toString());
        }
        // Every item is sent as a live stream, whatever its content, where ExoPlayer's default
        // media item converter marks items as buffered.
        MediaInfo info = new MediaInfo.Builder(mediaItem.localConfiguration.uri.toString())
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType(mediaItem.localConfiguration.mimeType)
                .setMetadata(metadata)
                .build();
        remoteMediaClient.load(new MediaLoadRequestData.Builder().setMediaInfo(info).setAutoplay(true).build());
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean isPlaying() {
        return remoteMediaClient != null && remoteMediaClient.isPlaying();
    }

    public void stop() {
        if (remoteMediaClient != null) remoteMediaClient.stop();
    }

    public void release() {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        setRemoteMediaClient(null);
        listeners.clear();
    }

    private void setRemoteMediaClient(@Nullable RemoteMediaClient client) {
        if (remoteMediaClient == client) return;
        if (remoteMediaClient != null) remoteMediaClient.unregisterCallback(statusCallback);
        remoteMediaClient = client;
        if (client != null) {
            client.registerCallback(statusCallback);
            if (availabilityListener != null) availabilityListener.onCastSessionAvailable();
        } else if (availabilityListener != null) {
            availabilityListener.onCastSessionUnavailable();
        }
        updatePlaybackState();
    }

    private void updatePlaybackState() {
        int state = Player.STATE_IDLE;
        if (remoteMediaClient != null) {
            switch (remoteMediaClient.getPlayerState()) {
                case MediaStatus.PLAYER_STATE_BUFFERING:
                case MediaStatus.PLAYER_STATE_LOADING:
                    state = Player.STATE_BUFFERING;
                    break;
                case MediaStatus.PLAYER_STATE_PLAYING:
                case MediaStatus.PLAYER_STATE_PAUSED:
                    state = Player.STATE_READY;
                    break;
                default:
                    break;
            }
        }
        if (state != playbackState) {
            playbackState = state;
            for (Player.Listener listener : listeners) listener.onPlaybackStateChanged(state);
        }
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionEnding(CastSession session) {}

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {}

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {}

        @Override
        public void onSessionStartFailed(CastSession session, int error) {}

        @Override
        public void onSessionStarting(CastSession session) {}
    }
}

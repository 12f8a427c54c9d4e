/*
 * Receives ExoPlayer playback callbacks for the player held by a PlayerWindowService and turns a
 * few of them into actions on that service. Four callbacks act on the service directly: an error
 * releases and rebuilds the player, the first ready state starts or resumes watch timing, a
 * timeline change records the HLS playlist start time, and a tracks change stores the new track
 * groups. Five callbacks are left empty. Every other callback passes this listener and its
 * arguments to PlayerListenerDelegate. Service state is reached mostly through static
 * PlayerWindowService accessors that take the service as their first argument.
 */
package valvovia.playerwindow;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import j$.util.Objects;

import java.util.List;

import alnera.ru.ctv.Services.PlayerWindowService;
import alnera.ru.ctv.VideoPlayer.Fragments.WatchingTimeDataWrapper;

import valvovia.playerlistener.PlayerListenerDelegate;

public final class PlayerEventListener implements Player.Listener {
    /**
     * Service whose player, track groups and frame_timestamp the callbacks below read and update.
     */
    public final PlayerWindowService windowService;
    /**
     * Chooses how the first ready state starts timing: true resumes WatchingTimeDataWrapper, false
     * calls startWatching on the service.
     */
    public final boolean useWatchingTimer;

    /**
     * Both fields are final, so the service and the timer choice stay fixed for the listener's
     * lifetime.
     */
    public PlayerEventListener(PlayerWindowService windowService, boolean useWatchingTimer) {
        this.windowService = windowService;
        this.useWatchingTimer = useWatchingTimer;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerListenerDelegate.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        PlayerListenerDelegate.onAudioSessionIdChanged(this, audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerListenerDelegate.onAvailableCommandsChanged(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        PlayerListenerDelegate.onCues(this, cueGroup);
    }

    /**
     * The list overload is routed to onCuesList, a different delegate method from the one the
     * CueGroup overload uses.
     */
    @Override
    public final void onCues(List list) {
        PlayerListenerDelegate.onCuesList(this, list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerListenerDelegate.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        PlayerListenerDelegate.onDeviceVolumeChanged(this, volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        PlayerListenerDelegate.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        PlayerListenerDelegate.onIsLoadingChanged(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        PlayerListenerDelegate.onIsPlayingChanged(this, isPlaying);
    }

    /**
     * Left empty; in this listener, loading changes reach the delegate only through
     * onIsLoadingChanged.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        PlayerListenerDelegate.onMaxSeekToPreviousPositionChanged(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        PlayerListenerDelegate.onMediaItemTransition(this, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerListenerDelegate.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        PlayerListenerDelegate.onMetadata(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerListenerDelegate.onPlayWhenReadyChanged(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        PlayerListenerDelegate.onPlaybackStateChanged(this, playbackState);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        PlayerListenerDelegate.onPlaybackSuppressionReasonChanged(this, reason);
    }

    /**
     * Recovers from a playback error by replacing the player. Nothing happens when the service has
     * no player.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        PlayerWindowService playerService = this.windowService;
        if (PlayerWindowService.getPlayer(playerService) != null) {
            // Steps run in a fixed order: watch timing is paused, the current player is released,
            // and then initPlayer builds a new one from the application context.
            WatchingTimeDataWrapper.INSTANCE.pauseWatching();
            PlayerWindowService.getPlayer(playerService).release();
            PlayerWindowService.initPlayer(playerService, playerService.getApplicationContext());
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        PlayerListenerDelegate.onPlayerErrorChanged(this, playbackException);
    }

    /**
     * Reacts only to Player.STATE_READY and ignores playWhenReady. The isReadyHandled check gates
     * the block, so whether it runs again on a later ready state depends on that service flag.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_READY) {
            PlayerWindowService playerService = this.windowService;
            if (!PlayerWindowService.isReadyHandled(playerService)) {
                // With the watching timer, an earlier pause, such as the one in onPlayerError, is
                // undone. Without it, the service starts its own watching.
                if (this.useWatchingTimer) {
                    WatchingTimeDataWrapper.INSTANCE.unpauseWatching();
                } else {
                    PlayerWindowService.startWatching(playerService);
                }
                // onPlaybackReady runs before onPlaybackReadyFinished, and both run on either
                // branch above.
                PlayerWindowService.onPlaybackReady(playerService);
                PlayerWindowService.onPlaybackReadyFinished(playerService);
            }
        }
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerListenerDelegate.onPlaylistMetadataChanged(this, mediaMetadata);
    }

    /**
     * Left empty; position discontinuities reach the delegate only through the three-argument
     * overload below.
     */
    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        PlayerListenerDelegate.onPositionDiscontinuity(this, oldPosition, newPosition, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        PlayerListenerDelegate.onRenderedFirstFrame(this);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        PlayerListenerDelegate.onSeekBackIncrementChanged(this, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        PlayerListenerDelegate.onSeekForwardIncrementChanged(this, seekForwardIncrementMs);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        PlayerListenerDelegate.onSkipSilenceEnabledChanged(this, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        PlayerListenerDelegate.onSurfaceSizeChanged(this, width, height);
    }

    /**
     * Stores the current HLS media playlist's start time, in whole seconds, on the service. The
     * timeline and reason arguments are not used.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        PlayerWindowService playerService = this.windowService;
        try {
            // This line throws when the player is absent, when there is no manifest
            // (requireNonNull), or when the manifest is not an HlsManifest. Each of these cases
            // lands in the catch below.
            HlsMediaPlaylist hlsManifest = ((HlsManifest) Objects.requireNonNull(PlayerWindowService.getPlayer(playerService).getExoPlayer().getCurrentManifest())).mediaPlaylist;
            // Integer division truncates microseconds to whole seconds; for example, 1,500,000,250
            // µs gives 1500.
            playerService.frame_timestamp = hlsManifest.startTimeUs / 1000000;
        } catch (Exception e) {
            // Any failure sets the timestamp to 0 rather than keeping the previous value.
            playerService.frame_timestamp = 0L;
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        PlayerListenerDelegate.onTrackSelectionParametersChanged(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        PlayerWindowService playerService = this.windowService;
        // Compares list references, not contents. A new but equal group list therefore still
        // replaces the stored one, while the very same instance is skipped.
        if (tracks.getGroups() != PlayerWindowService.getTrackGroups(playerService)) {
            PlayerWindowService.setTrackGroups(playerService, tracks.getGroups());
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerListenerDelegate.onVideoSizeChanged(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        PlayerListenerDelegate.onVolumeChanged(this, volume);
    }
}

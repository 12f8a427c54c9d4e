/*
 * Provides one static method with an empty body per player event, each taking the target listener
 * first and then the event's values. Nothing is read, stored or returned, so calling any of them
 * has no effect. The class is abstract, has no fields, and every member is static.
 */
package valvovia.player;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

// No-op listener callbacks.
public abstract class ListenerEvents {
    /**
     * Neither the listener nor the repeat mode is checked, so null and out-of-range values pass
     * silently.
     */
    public static void onRepeatModeChanged(Player.Listener listener, int repeatMode) {
    }

    public static void onSeekBackIncrementChanged(Player.Listener listener, long increment) {
    }

    public static void onSeekForwardIncrementChanged(Player.Listener listener, long increment) {
    }

    public static void onLoadingChanged(Player.Listener listener, boolean loading) {
    }

    public static void onShuffleModeEnabledChanged(Player.Listener listener, boolean enabled) {
    }

    /**
     * Takes two ints and discards both; nothing here links them to a PlaybackException.
     */
    public static void onPlayerErrorChanged(Player.Listener listener, int value, int otherValue) {
    }

    /**
     * The timeline and reason are dropped, so a timeline change routed here reaches no listener.
     */
    public static void onTimelineChanged(Player.Listener listener, Timeline timeline, int reason) {
    }

    public static void onTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters parameters) {
    }

    public static void onTracksChanged(Player.Listener listener, Tracks tracks) {
    }

    public static void onVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void onVolumeChanged(Player.Listener listener, float volume) {
    }

    public static void onAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {
    }

    public static void onPlaybackSuppressionReasonChanged(Player.Listener listener, int reason) {
    }

    public static void onAvailableCommandsChanged(Player.Listener listener, Player.Commands commands) {
    }

    public static void onCues(Player.Listener listener, CueGroup cueGroup) {
    }

    /**
     * The cue list is raw-typed and never iterated, so its element type and whether it is empty do
     * not matter.
     */
    public static void onCuesList(Player.Listener listener, List cues) {
    }

    public static void onDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    public static void onDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {
    }

    /**
     * The aggregated events object is ignored too, and no per-event method is called from here.
     */
    public static void onEvents(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void onSkipSilenceEnabledChanged(Player.Listener listener, boolean enabled) {
    }

    public static void onAudioSessionIdChanged(Player.Listener listener, boolean value) {
    }

    public static void onPlaybackParametersEnabledChanged(Player.Listener listener, boolean enabled) {
    }

    /**
     * The increment is not validated; zero or negative values pass without effect.
     */
    public static void onPositionIncrementChanged(Player.Listener listener, long increment) {
    }

    public static void onMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int reason) {
    }

    public static void onMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void onMetadata(Player.Listener listener, Metadata metadata) {
    }

    public static void onPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void onPlaybackParametersChanged(Player.Listener listener, PlaybackParameters parameters) {
    }

    public static void onPlaybackStateChanged(Player.Listener listener, int state) {
    }

    /**
     * The int passed in is discarded, and no conversion to a playing flag takes place.
     */
    public static void onIsPlayingChanged(Player.Listener listener, int value) {
    }

    public static void onPlayerError(Player.Listener listener, PlaybackException error) {
    }

    public static void onPlayerErrorDetailed(Player.Listener listener, PlaybackException error) {
    }

    public static void onPlayerStateChanged(Player.Listener listener, boolean playWhenReady, int state) {
    }

    public static void onPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void onSeekBackIncrement(Player.Listener listener, int value) {
    }

    /**
     * The old and new PositionInfo objects and the reason are all ignored, whereas
     * PositionDiscontinuityEvent forwards them to the listener.
     */
    public static void onPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Takes only the listener and never touches it, so even null is accepted.
     */
    public static void onSeekProcessed(Player.Listener listener) {
    }
}

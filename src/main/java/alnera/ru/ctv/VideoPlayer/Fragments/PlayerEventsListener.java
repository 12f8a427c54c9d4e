package alnera.ru.ctv.VideoPlayer.Fragments;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

import alnera.ru.ctv.ui.player.core.AbstractPlayer;

/**
 * The player screen's ExoPlayer listener. BUFFERING shows the progress bar and tells the player
 * (Teleport needs it); the first READY of a channel hides it, starts the channel's watch time, or
 * carries on the paused one when resumeWatching, and the statistics sent with the player. New
 * tracks rebuild the quality list and the subtitles; an error pauses the watch time and checks
 * the network before a retry.
 */
final class PlayerEventsListener implements Player.Listener {
    private final VideoFragment fragment;
    private final boolean resumeWatching;

    PlayerEventsListener(VideoFragment fragment, boolean resumeWatching) {
        this.fragment = fragment;
        this.resumeWatching = resumeWatching;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            fragment.setVisibilityProgressBar(View.VISIBLE);
            AbstractPlayer player = VideoFragment.accessPlayer(fragment);
            if (player != null) {
                player.buffering();
            }
            return;
        }
        if (playbackState != Player.STATE_READY) {
            return;
        }
        fragment.setVisibilityProgressBar(View.GONE);
        VideoFragment.accessSetInPlaybackError(fragment, false);
        if (!VideoFragment.accessFlagGoodStart(fragment)) {
            VideoFragment.accessSetFlagGoodStart(fragment, true);
            if (resumeWatching) {
                WatchingTimeDataWrapper.INSTANCE.unpauseWatching();
            } else {
                VideoFragment.accessSendWatchTimeFirst(fragment);
            }
            VideoFragment.accessStartSendEventsWithPlayer(fragment);
        }
    }

    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
        // A reference check: the same groups list reported again rebuilds nothing.
        if (tracks.getGroups() != VideoFragment.accessLastSeenTrackGroupArray(fragment)) {
            VideoFragment.accessSetLastSeenTrackGroupArray(fragment, tracks.getGroups());
            VideoFragment.accessQualityControl(fragment, false);
            VideoFragment.accessUpdateSubtitles(fragment);
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        VideoFragment.accessSetInPlaybackError(fragment, true);
        WatchingTimeDataWrapper.INSTANCE.pauseWatching();
        VideoFragment.accessCheckNetworking(fragment, error);
    }
}

package alnera.ru.ctv.VideoPlayer.Fragments;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;

import alnera.ru.ctv.Advert.Midrolls.ParseManifest;
import alnera.ru.ctv.ui.ads.AdsManager;
import alnera.ru.ctv.ui.player.core.AbstractPlayer;
import alnera.ru.domain.models.playlist.ChannelData;

/**
 * The player screen's ExoPlayer listener. BUFFERING shows the progress bar and tells the player
 * (Teleport needs it); the first READY of a channel hides it, starts the channel's watch time, or
 * carries on the paused one when resumeWatching, and the statistics sent with the player, and
 * tells the ads that the stream is up; READY and each new video size decide whether crop is
 * offered. New tracks rebuild the quality list and the subtitles; each timeline hands the
 * manifest to the midroll parser and the stream time to the ads. An error is reported to the view model, pauses the watch
 * time and checks the network before a retry.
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
        updateCrop();
        if (!VideoFragment.accessFlagGoodStart(fragment)) {
            VideoFragment.accessSetFlagGoodStart(fragment, true);
            if (resumeWatching) {
                WatchingTimeDataWrapper.INSTANCE.unpauseWatching();
            } else {
                VideoFragment.accessSendWatchTimeFirst(fragment);
            }
            VideoFragment.accessStartSendEventsWithPlayer(fragment);
            AdsManager adsManager = VideoFragment.accessAdsManager(fragment);
            if (adsManager != null) {
                adsManager.onPlayerReady();
            }
        }
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        updateCrop();
    }

    /**
     * Crop is offered when the video's shape differs from the screen's; before the size is known
     * (READY with no frame yet) it counts as different.
     */
    private void updateCrop() {
        ExoPlayer exoPlayer = fragment.getExoPlayer();
        Context context = VideoFragment.accessContext(fragment);
        if (exoPlayer != null && context != null) {
            VideoFragment.accessCropUtil(fragment).setVideoSize(exoPlayer, context.getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
        ExoPlayer exoPlayer = fragment.getExoPlayer();
        Object manifest = exoPlayer != null ? exoPlayer.getCurrentManifest() : null;
        ParseManifest parseManifest = VideoFragment.accessParseManifest(fragment);
        ChannelData channel = VideoFragment.accessCurrentChannel(fragment);
        if (manifest == null || channel == null) {
            return;
        }
        if (parseManifest != null) {
            parseManifest.startParsingManifest(manifest, Long.parseLong(channel.getId()));
        }
        AdsManager adsManager = VideoFragment.accessAdsManager(fragment);
        if (adsManager != null) {
            adsManager.onPlayerFtsChange(fragment.getCurrentFts());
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
        fragment.viewModel.onPlayerError(error.errorCode);
        VideoFragment.accessSetInPlaybackError(fragment, true);
        WatchingTimeDataWrapper.INSTANCE.pauseWatching();
        VideoFragment.accessCheckNetworking(fragment, error);
    }
}

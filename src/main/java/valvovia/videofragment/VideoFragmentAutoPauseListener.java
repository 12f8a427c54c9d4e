/*
 * Bridges AutoPauseManager callbacks to a VideoFragment through the fragment's static accessors.
 * Dropping the bitrate pins the track selector to one fixed track, stops analytics and notifies
 * the fragment. Resuming restores the fragment's bitrate and restarts audience analytics. The
 * pause callbacks pause the player and switch the control view between staying on screen and
 * hiding after a timeout. Both bitrate paths catch any exception and only log it, so the steps
 * before the failure stay in effect.
 */
package valvovia.videofragment;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.ctv.ui.player.AutoPauseManager;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.utils.LogD;

import tv.alnera.vitrinaevents.TechAnalytics;

public final class VideoFragmentAutoPauseListener implements AutoPauseManager.AutoPauseListener {
    public final VideoFragment fragment;

    public VideoFragmentAutoPauseListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override // alnera.ru.ctv.ui.player.AutoPauseManager.AutoPauseListener
    public final void dropBitrate() {
        // Group 0, track 0. It is stored on the fragment first because the override applied below
        // is read back from the fragment rather than taken from this local.
        DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(0, 0);
        VideoFragment videoFragment = this.fragment;
        VideoFragment.setSelectionOverride(videoFragment, selectionOverride);
        try {
            VideoFragment.prepareAutoPause(videoFragment);
            DefaultTrackSelector.Parameters.Builder buildUponParameters = VideoFragment.getExoPlayerHolder(videoFragment).getExoPlayerTrackSelector().buildUponParameters();
            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = VideoFragment.getExoPlayerHolder(videoFragment).getExoPlayerTrackSelector().getCurrentMappedTrackInfo();
            // With no mapped track info yet, nothing is applied and no analytics or listeners
            // fire, but the stored override and prepareAutoPause() have already taken effect.
            if (currentMappedTrackInfo != null) {
                TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(0);
                // Renderer 0 is re-enabled in case it was disabled, so the override on its track
                // groups can take effect.
                buildUponParameters.setRendererDisabled(0, false);
                buildUponParameters.setSelectionOverride(0, trackGroups, VideoFragment.getSelectionOverride(videoFragment));
                VideoFragment.getExoPlayerHolder(videoFragment).getExoPlayerTrackSelector().setParameters(buildUponParameters);
                LogD.e("ctv_auto_pause", "drop bitrate");
                TechAnalytics.onStop();
                TechAnalytics.onStopAudience();
                VideoFragment.onBitrateDropped(videoFragment);
                VideoFragment.setDropStateFlag(videoFragment, false);
                if (VideoFragment.getAutoDropBitrateListener(videoFragment) != null) {
                    // The listener receives true only for a KIDS profile; resumeBitrate() sends
                    // the same flag.
                    VideoFragment.getAutoDropBitrateListener(videoFragment).onAutoDropBitrate(VideoFragment.getProfileType(videoFragment) == ProfileType.KIDS);
                }
            }
        } catch (Exception e) {
            LogD.e("ctv_auto_pause", "drop bitrate exception " + e.getLocalizedMessage());
        }
    }

    @Override // alnera.ru.ctv.ui.player.AutoPauseManager.AutoPauseListener
    public final int getCurrentBitrateIndex() {
        VideoFragment videoFragment = this.fragment;
        int index;
        // Maps the selected position to a zero-based index: position 3 gives 2, while 0 or any
        // negative position gives 0.
        if (VideoFragment.getSelectedBitratePosition(videoFragment) <= 0) {
            index = 0;
        } else {
            index = VideoFragment.getSelectedBitratePosition(videoFragment) - 1;
        }
        LogD.e("ctv_auto_pause", "current bitrate is " + index);
        return index;
    }

    @Override // alnera.ru.ctv.ui.player.AutoPauseManager.AutoPauseListener
    public final void onPauseDisabled(boolean disabled) {
        VideoFragment videoFragment = this.fragment;
        VideoFragment.getPlayerView(videoFragment).pausePlayer();
        // Restores a 5000 ms auto-hide timeout after onPauseEnabled() kept the controls on screen;
        // the player is paused on this path too.
        VideoFragment.getPlayerView(videoFragment).getPlayerControlView().setShowTimeoutMs(5000);
        VideoFragment.restoreAfterAutoPause(videoFragment);
    }

    @Override // alnera.ru.ctv.ui.player.AutoPauseManager.AutoPauseListener
    public final void onPauseEnabled() {
        VideoFragment videoFragment = this.fragment;
        VideoFragment.prepareAutoPause(videoFragment);
        VideoFragment.getPlayerView(videoFragment).pausePlayer();
        LogD.e("ctv_auto_pause", "controls duration is " + VideoFragment.getPlayerView(videoFragment).getPlayerControlView().getShowTimeoutMs());
        // A non-positive timeout keeps the ExoPlayer control view visible until it is hidden
        // explicitly.
        VideoFragment.getPlayerView(videoFragment).getPlayerControlView().setShowTimeoutMs(-1);
        VideoFragment.getPlayerView(videoFragment).showControlView();
    }

    @Override // alnera.ru.ctv.ui.player.AutoPauseManager.AutoPauseListener
    public final void resumeBitrate(int bitrateIndex) {
        VideoFragment videoFragment = this.fragment;
        // Set outside the try, so it stays set even when a later step throws.
        VideoFragment.setResumeStateFlag(videoFragment, true);
        try {
            VideoFragment.restoreAfterAutoPause(videoFragment);
            VideoFragment.restoreBitrate(videoFragment);
            // The index is only logged; it is not passed to restoreBitrate().
            LogD.e("ctv_auto_pause", "resume bitrate to " + bitrateIndex);
            VideoFragment.onBitrateResumed(videoFragment);
            TechAnalytics.onStartAudience();
            if (VideoFragment.getAutoDropBitrateListener(videoFragment) != null) {
                VideoFragment.getAutoDropBitrateListener(videoFragment).onAutoDropBitrate(VideoFragment.getProfileType(videoFragment) == ProfileType.KIDS);
            }
        } catch (Exception e) {
            LogD.e("ctv_auto_pause", "resume bitrate exception " + e.getLocalizedMessage());
        }
    }
}

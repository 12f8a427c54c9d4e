/*
 * Sets up a VAST video controller from its media player's duration and current position. It
 * reports the duration for viewability, sets full volume, picks a companion ad and derives the
 * countdown from that ad's resource type. It then calibrates the progress bar and the radial
 * countdown, marks calibration done and passes the companion config to the listener.
 */
package valvovia.ads3;

import androidx.media2.player.MediaPlayer;

import com.mopub.common.ExternalViewabilitySessionManager;
import com.mopub.mobileads.EndCardType;
import com.mopub.mobileads.VastCompanionAdConfig;
import com.mopub.mobileads.VastResource;
import com.mopub.mobileads.VastVideoViewController;

import java.util.concurrent.Executor;

public final class VastPreparedTask implements Runnable {
    public final MediaPlayer mediaPlayer;
    public final VastVideoViewController controller;
    public final Executor executor;

    public VastPreparedTask(MediaPlayer mediaPlayer, VastVideoViewController vastVideoViewController, Executor executor) {
        this.mediaPlayer = mediaPlayer;
        this.controller = vastVideoViewController;
        this.executor = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VastVideoViewController controller = this.controller;
        ExternalViewabilitySessionManager manager = controller.externalViewabilitySessionManager;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        manager.onVideoPrepared(mediaPlayer.getDuration());
        controller.getMediaPlayer().setPlayerVolume(1.0F);
        VastCompanionAdConfig config = controller.selectVastCompanionAd();
        EndCardType.Companion companion = EndCardType.Companion;
        VastResource vastResource;
        VastResource.Type type;
        // With no companion config, or a config without a resource, type stays null and that null
        // is passed on to fromVastResourceType.
        if (config != null && (vastResource = config.getVastResource()) != null) {
            type = vastResource.getType();
        } else {
            type = null;
        }
        controller.setCountdownTime(companion.fromVastResourceType(type));
        // The countdown must be set before this line, because both widgets read
        // getCountdownTimeMillis. The player's long duration and position are narrowed to int.
        controller.getProgressBarWidget().calibrateAndMakeVisible((int) mediaPlayer.getDuration(), controller.getCountdownTimeMillis());
        controller.getRadialCountdownWidget().calibrate(controller.getCountdownTimeMillis());
        controller.getRadialCountdownWidget().updateCountdownProgress(controller.getCountdownTimeMillis(), (int) mediaPlayer.getCurrentPosition());
        // Calibration is flagged only after both widgets are set, and before the listener hears
        // that the companion ad is ready.
        controller.setCalibrationDone(true);
        // config may be null here; the listener receives it as is.
        controller.getBaseVideoViewControllerListener().onCompanionAdReady(config, (int) mediaPlayer.getDuration());
    }
}

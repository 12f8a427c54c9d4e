/*
 * Links the video player to the hosting activity's lifecycle: pausing the activity pauses the
 * player, while resuming does nothing, so playback stays paused until other code resumes it.
 */
package valvovia.vastplayer;

import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

public final class PlayerLifecycleListener implements SmaatoSdkViewDelegate.VideoActivityLifecycleListener {
    public final VideoPlayer player;

    public PlayerLifecycleListener(VideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final void onActivityPause() {
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public final void onActivityResume() {
    }
}

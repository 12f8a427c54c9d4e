/*
 * Each time the repeating action fires, reads the current playback position and compares it with
 * the value kept in model.h. Only a changed position is stored and passed on to the model, so
 * repeated ticks at the same position cause no calls.
 */
package valvovia.vastplayer;

import com.smaato.sdk.video.utils.RepeatableAction;

public final class PlaybackPositionListener implements RepeatableAction.Listener {
    public final com.smaato.sdk.video.vast.vastplayer.d_2 model;

    public PlaybackPositionListener(com.smaato.sdk.video.vast.vastplayer.d_2 videoPlayerPresenter) {
        this.model = videoPlayerPresenter;
    }

    @Override
    public final void doAction() {
        com.smaato.sdk.video.vast.vastplayer.d_2 model = this.model;
        long currentPositionMillis = model.a.getCurrentPositionMillis();
        // only report when the playback position has moved
        if (currentPositionMillis != model.h) {
            // Stored before the call, so the next tick compares against this value.
            model.h = currentPositionMillis;
            model.a(currentPositionMillis);
        }
    }
}

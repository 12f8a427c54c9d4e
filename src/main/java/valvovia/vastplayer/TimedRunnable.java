/*
 * Carries a target and two long values to a later run, then passes them in order to a static
 * method chosen by kind: kind 0 uses VideoPlayerView and any other kind uses i2.
 */
package valvovia.vastplayer;

import com.my.tracker.obfuscated.i2;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class TimedRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final long firstValue;
    public final long secondValue;

    public TimedRunnable(int i, long firstValue, long secondValue, Object obj) {
        this.kind = i;
        this.target = obj;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        Object target = this.target;
        long secondValue = this.secondValue;
        long firstValue = this.firstValue;
        // The target is cast without a check, so kind and target type must agree.
        switch (this.kind) {
            case 0:
                VideoPlayerView.a((VideoPlayerView) target, firstValue, secondValue);
                return;
            default:
                i2.a((i2) target, firstValue, secondValue);
                return;
        }
    }
}

/*
 * Forwards each ValueAnimator frame to one of two static handlers in N0, together with the s7 and
 * View captured at construction and the animator itself. The action fixed in the constructor picks
 * the handler, so one instance uses the same handler on every frame.
 */
package valvovia.callbacks11;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.N0;
import com.inmobi.media.s7;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final s7 target;
    public final View view;
    // Selects which callback onAnimationUpdate() invokes.
    public final int action;

    public AnimatorUpdateListener(s7 target, View view, int action) {
        this.action = action;
        this.target = target;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only 0 selects N0.a. Any other value, including negatives, selects N0.b.
        switch (this.action) {
            case 0:
                N0.a(this.target, this.view, valueAnimator);
                return;
            default:
                N0.b(this.target, this.view, valueAnimator);
                return;
        }
    }
}

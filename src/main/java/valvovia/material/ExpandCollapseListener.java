/*
 * Animator listener that toggles the visibility of the helper's expanded view at one end of an
 * animation, chosen by type. Type 0 acts only on start and type 1 only on end; every other
 * callback keeps the adapter's empty behaviour.
 */
package valvovia.material;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.internal.ExpandCollapseAnimationHelper;

public final class ExpandCollapseListener extends AnimatorListenerAdapter {
    // 0 shows the expanded view on start, 1 hides it on end.
    public final int type;
    public final ExpandCollapseAnimationHelper helper;

    public ExpandCollapseListener(ExpandCollapseAnimationHelper expandCollapseAnimationHelper, int type) {
        this.type = type;
        this.helper = expandCollapseAnimationHelper;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 1:
                // 8 is View.GONE, so once the animation ends the expanded view also stops taking
                // layout space.
                this.helper.expandedView.setVisibility(8);
                return;
            default:
                // Any other type, 0 included, does nothing extra when the animation ends.
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                // 0 is View.VISIBLE, so the view appears before the first animated frame.
                this.helper.expandedView.setVisibility(0);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

/*
 * Pairs an int array with the ValueAnimator that drives it. Both are held in final fields set once
 * by the constructor.
 */
package valvovia.material;

import android.animation.ValueAnimator;

public final class AnimatedValues {
    public final ValueAnimator animator;
    public final int[] values;

    public AnimatedValues(int[] iArr, ValueAnimator valueAnimator) {
        this.values = iArr;
        this.animator = valueAnimator;
    }
}

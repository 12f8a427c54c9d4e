/*
 * Static helpers that each take an indicator animator and an int or float value, in primary and
 * secondary pairs. None of them reads the animator or changes it.
 */
package valvovia.indicator;

import com.yandex.div.internal.widget.indicator.animations.IndicatorAnimator;

// All setters are no-ops.
public abstract class IndicatorAnimatorSetters {
    public static void setIntParamPrimary(IndicatorAnimator animator, int value) {
    }

    public static void setFloatParamPrimary(IndicatorAnimator animator, float value) {
    }

    public static void setIntParamSecondary(IndicatorAnimator animator, int value) {
    }

    public static void setFloatParamSecondary(IndicatorAnimator animator, float value) {
    }
}

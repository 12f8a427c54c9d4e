// Stand-in for IndicatorAnimator (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.internal.widget.indicator.animations;

public class IndicatorAnimator {
}

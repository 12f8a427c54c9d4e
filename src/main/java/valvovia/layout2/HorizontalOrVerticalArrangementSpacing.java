/*
 * Spacing lookups for an arrangement usable either horizontally or vertically; the default
 * forwards to the zero variant, so both yield 0 dp regardless of argument.
 */
package valvovia.layout2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public abstract class HorizontalOrVerticalArrangementSpacing {
    public static float getDefaultSpacing(Arrangement.HorizontalOrVertical horizontalOrVertical) {
        return getZeroSpacing(horizontalOrVertical);
    }

    public static float getZeroSpacing(Arrangement.HorizontalOrVertical horizontalOrVertical) {
        return Dp.constructor_impl(0);
    }
}

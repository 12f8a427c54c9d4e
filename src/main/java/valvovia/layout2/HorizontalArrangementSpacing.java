/*
 * Spacing lookups for a horizontal arrangement; the default delegates to the zero variant, so both
 * return 0 dp for any arrangement.
 */
package valvovia.layout2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public abstract class HorizontalArrangementSpacing {
    public static float getDefaultSpacing(Arrangement.Horizontal horizontal) {
        return getZeroSpacing(horizontal);
    }

    public static float getZeroSpacing(Arrangement.Horizontal horizontal) {
        return Dp.constructor_impl(0);
    }
}

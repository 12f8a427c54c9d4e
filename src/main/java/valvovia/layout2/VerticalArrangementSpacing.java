/*
 * Spacing lookups for a vertical arrangement; the default delegates to the zero variant, so both
 * give 0 dp whatever is passed.
 */
package valvovia.layout2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public abstract class VerticalArrangementSpacing {
    public static float getDefaultSpacing(Arrangement.Vertical vertical) {
        return getZeroSpacing(vertical);
    }

    public static float getZeroSpacing(Arrangement.Vertical vertical) {
        return Dp.constructor_impl(0);
    }
}

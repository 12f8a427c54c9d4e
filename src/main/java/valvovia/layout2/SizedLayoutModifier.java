/*
 * Layout modifier contract that adds a shouldMeasure flag and a measureWithin step taking a scope,
 * a measurable and a packed long.
 */
package valvovia.layout2;

import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;

public interface SizedLayoutModifier extends LayoutModifier {
    boolean shouldMeasure();

    long measureWithin(MeasureScope measureScope, Measurable measurable, long j);
}

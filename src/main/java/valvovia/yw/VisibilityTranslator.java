/*
 * Declares two methods that return float X and Y values for a child view, given its parent and a
 * direction.
 */
package valvovia.yw;

import android.view.View;
import android.view.ViewGroup;

public interface VisibilityTranslator {
    float getGoneX(ViewGroup viewGroup, View view, int direction);

    float getGoneY(ViewGroup viewGroup, View view, int direction);
}

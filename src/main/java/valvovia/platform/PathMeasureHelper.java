/*
 * Resolves the default for startWithMoveTo in a defaults-style getSegment call, then delegates to
 * PathMeasure.getSegment and returns its boolean result.
 */
package valvovia.platform;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;

public abstract class PathMeasureHelper {

    // Bit 8 in mask means startWithMoveTo takes its default value.
    public static boolean getSegment$default(PathMeasure pathMeasure, float startDistance, float stopDistance, Path destination, boolean startWithMoveTo, int mask, Object superMarker) {
        boolean segmentFound;
        // Only bit 8 is tested: mask 8 with startWithMoveTo false still passes true, while mask 0
        // keeps the caller's value.
        boolean actualStartWithMoveTo = (mask & 8) != 0 ? true : startWithMoveTo;
        if (superMarker == null) {
            segmentFound = pathMeasure.getSegment(startDistance, stopDistance, destination, actualStartWithMoveTo);
        } else {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSegment");
        }
        return segmentFound;
    }
}

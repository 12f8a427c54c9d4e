/*
 * Applies one transformBy step to a TransformScope, substituting a neutral value for each argument
 * whose mask bit is set. A non-null final argument is rejected.
 */
package valvovia.gesture;

import androidx.compose.foundation.gestures.TransformScope;
import androidx.compose.ui.geometry.Offset;

public abstract class TransformScopeHelper {
    // Bits 0..2 of the mask select the defaults for zoom, pan and rotation.
    public static void transformByWithDefaults(TransformScope transformScope, float f, long j, float f2, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transformBy-d-4ec7I");
        }
        // The neutral values are zoom 1.0, a zero pan offset and rotation 0.0. For example, mask 6
        // keeps the given zoom and sets pan and rotation to zero.
        if ((i & 1) != 0) {
            f = 1.0f;
        }
        if ((i & 2) != 0) {
            j = Offset.Companion.getZero_F1C5BW0();
        }
        if ((i & 4) != 0) {
            f2 = 0.0f;
        }
        transformScope.transformBy_d_4ec7I(f, j, f2);
    }
}

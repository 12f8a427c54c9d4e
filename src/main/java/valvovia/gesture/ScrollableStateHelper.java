/*
 * Static helpers around ScrollableState. One fills in the default MutatePriority before calling
 * scroll. The direction checks report scrolling as allowed in both directions whatever state is
 * passed.
 */
package valvovia.gesture;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class ScrollableStateHelper {
    // Bit 0 of the mask selects the default priority.
    public static Object scrollWithDefaults(ScrollableState scrollableState, MutatePriority mutatePriority, Function2 function2, Continuation continuation, int i, Object obj) {
        // A non-null final argument is rejected before any default is applied.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        }
        // For example, mask 1 replaces the passed priority with MutatePriority.Default, and mask 0
        // keeps the caller's priority.
        if ((i & 1) != 0) {
            mutatePriority = MutatePriority.Default;
        }
        return scrollableState.scroll(mutatePriority, function2, continuation);
    }

    public static boolean isForwardAllowed(ScrollableState scrollableState) {
        return canScrollForward(scrollableState);
    }

    public static boolean isBackwardAllowed(ScrollableState scrollableState) {
        return canScrollBackward(scrollableState);
    }

    /**
     * Returns true without reading the state. isForwardAllowed delegates here, and
     * isBackwardAllowed delegates to canScrollBackward, which also returns true.
     */
    public static boolean canScrollForward(ScrollableState scrollableState) {
        return true;
    }

    public static boolean canScrollBackward(ScrollableState scrollableState) {
        return true;
    }
}

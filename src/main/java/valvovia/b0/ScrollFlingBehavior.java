/*
 * Declares a Compose fling taking velocity, target offset, a progress callback and a continuation.
 */
package valvovia.b0;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.jvm.functions.Function1;

public interface ScrollFlingBehavior {
    Object fling(ScrollScope scrollScope, Float initialVelocity, Float targetOffset, Function1 onProgress, FlingContinuation flingContinuation);
}

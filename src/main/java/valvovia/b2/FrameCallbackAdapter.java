/*
 * Adapts a stored target to Choreographer.FrameCallback, so it can be scheduled for the next
 * display frame. The kind fixed at construction decides whether doFrame passes the frame time and
 * target to a helper, runs the target directly, or passes the frame time and a
 * CancellableContinuation to HandlerDispatcherKt.
 */
package valvovia.b2;

import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    // Picks how the target is handled on each frame.
    public final int kind;
    public final Object target;

    public FrameCallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                TextInputServiceAndroid_androidKt.a(frameTimeNanos, (Runnable) this.target);
                return;
            // On this path the frame time is ignored and only the Runnable is invoked.
            case 1:
                ((Runnable) this.target).run();
                return;
            default:
                HandlerDispatcherKt.a(frameTimeNanos, (CancellableContinuation) this.target);
                return;
        }
    }
}

/*
 * Wraps one of five kinds of target behind java.util.concurrent.Executor, so callers can submit
 * Runnables without knowing where they run. The kind fixed at construction decides which cast is
 * applied to target and how the task is handed over; kinds other than 0 to 3 treat target as an
 * Android Handler and post to it.
 */
package valvovia.b2;

import android.os.Handler;
import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;
import androidx.media3.common.SimpleBasePlayer;
import androidx.mediarouter.media.a0;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    // Picks which kind of target runs the submitted tasks.
    public final int kind;
    /**
     * Its runtime type must match kind, because execute casts it unchecked and a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public ExecutorAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                TextInputServiceAndroid_androidKt.b((Choreographer) this.target, runnable);
                return;
            case 1:
                SimpleBasePlayer.m((SimpleBasePlayer) this.target, runnable);
                return;
            case 2:
                a0 postingTarget = (a0) this.target;
                postingTarget.post(runnable);
                return;
            case 3:
                // The fully qualified name separates the ExoPlayer SimpleBasePlayer from the
                // imported media3 class with the same simple name.
                com.google.android.exoplayer2.SimpleBasePlayer.P((com.google.android.exoplayer2.SimpleBasePlayer) this.target, runnable);
                return;
            default:
                Handler handler = (Handler) this.target;
                // Handler.post queues the task on the handler's looper and returns at once; its
                // boolean result is dropped.
                handler.post(runnable);
                return;
        }
    }
}

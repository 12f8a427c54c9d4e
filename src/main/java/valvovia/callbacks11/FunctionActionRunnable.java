/*
 * Defers a call that receives a Kotlin Function1 and a Y9 instance, routing it to V9.a, Y9.a or
 * Y9.b by action code. Both values are passed through untouched.
 */
package valvovia.callbacks11;

import com.inmobi.media.V9;
import com.inmobi.media.Y9;

import kotlin.jvm.functions.Function1;

public final class FunctionActionRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    public final Function1 function;
    public final Y9 target;

    /**
     * Action comes first in this constructor, unlike most runnables in this package, so watch the
     * argument order when building instances.
     */
    public FunctionActionRunnable(int action, Y9 target, Function1 function) {
        this.action = action;
        this.function = function;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 selects V9.a, 1 selects Y9.a, and any other value selects Y9.b.
        switch (this.action) {
            case 0:
                V9.a(this.function, this.target);
                return;
            case 1:
                Y9.a(this.function, this.target);
                return;
            default:
                Y9.b(this.function, this.target);
                return;
        }
    }
}

/*
 * Wraps an ea instance so that ea.a (action 0) or ea.b (any other action) runs on it when the
 * runnable executes.
 */
package valvovia.callbacks11;

import com.inmobi.media.ea;

public final class EaActionRunnable implements Runnable {
    public final ea target;
    // Selects which callback run() invokes.
    public final int action;

    public EaActionRunnable(ea target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Because action is final, one instance takes the same branch every time it runs.
        switch (this.action) {
            case 0:
                ea.a(this.target);
                return;
            default:
                ea.b(this.target);
                return;
        }
    }
}

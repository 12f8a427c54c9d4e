/*
 * Defers one of three static M5 calls on a captured M5 instance.
 */
package valvovia.callbacks11;

import com.inmobi.media.M5;

public final class M5ActionRunnable implements Runnable {
    public final M5 target;
    // Selects which callback run() invokes.
    public final int action;

    public M5ActionRunnable(M5 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 runs M5.c, 1 runs M5.a, and 2 or any other value runs M5.b. The letters do not follow
        // the numeric order, so check this mapping before adding cases.
        switch (this.action) {
            case 0:
                M5.c(this.target);
                return;
            case 1:
                M5.a(this.target);
                return;
            default:
                M5.b(this.target);
                return;
        }
    }
}

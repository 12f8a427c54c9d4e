/*
 * Captures an E0 and a ya and later calls E0.b or E0.c with both, depending on the action code.
 */
package valvovia.callbacks11;

import com.inmobi.media.E0;
import com.inmobi.media.ya;

public final class ListenerActionRunnable implements Runnable {
    public final E0 owner;
    public final ya target;
    // Selects which callback run() invokes.
    public final int action;

    public ListenerActionRunnable(E0 owner, ya target, int action) {
        this.action = action;
        this.owner = owner;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 goes to E0.b, and every other value, for instance 1, goes to E0.c. Both calls
        // receive the same pair in the same order.
        switch (this.action) {
            case 0:
                E0.b(this.owner, this.target);
                return;
            default:
                E0.c(this.owner, this.target);
                return;
        }
    }
}

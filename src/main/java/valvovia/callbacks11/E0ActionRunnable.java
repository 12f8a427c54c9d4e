/*
 * Holds an E0 and makes one of three static calls on it when run() fires: E0.d for action 0, x0.b
 * for 1 and x0.a for anything else.
 */
package valvovia.callbacks11;

import com.inmobi.media.E0;
import com.inmobi.media.x0;

public final class E0ActionRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    public final E0 owner;

    public E0ActionRunnable(E0 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values outside 0 and 1, such as 2 or -1, all reach x0.a.
        switch (this.action) {
            case 0:
                E0.d(this.owner);
                return;
            case 1:
                x0.b(this.owner);
                return;
            default:
                x0.a(this.owner);
                return;
        }
    }
}

/*
 * Makes one of three static rc calls on a captured rc instance.
 */
package valvovia.callbacks11;

import com.inmobi.media.rc;

public final class ReferenceActionRunnable implements Runnable {
    public final rc target;
    // Selects which callback run() invokes.
    public final int action;

    public ReferenceActionRunnable(rc target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 calls rc.c, 1 calls rc.a and anything else calls rc.b. MapActionRunnable and
        // StatusActionRunnable reach rc.a and rc.b overloads that take an extra argument.
        switch (this.action) {
            case 0:
                rc.c(this.target);
                return;
            case 1:
                rc.a(this.target);
                return;
            default:
                rc.b(this.target);
                return;
        }
    }
}

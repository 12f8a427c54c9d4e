/*
 * Makes one of three static g8 calls on a captured g8 instance.
 */
package valvovia.callbacks11;

import com.inmobi.media.g8;

public final class ServiceActionRunnable implements Runnable {
    public final g8 target;
    // Selects which callback run() invokes.
    public final int action;

    public ServiceActionRunnable(g8 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 maps to g8.B, 1 to g8.A, and any other value to g8.y. The names are uppercase for 0
        // and 1 and lowercase for the default, and case matters in Java.
        switch (this.action) {
            case 0:
                g8.B(this.target);
                return;
            case 1:
                g8.A(this.target);
                return;
            default:
                g8.y(this.target);
                return;
        }
    }
}

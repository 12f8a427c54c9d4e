/*
 * Makes one of four static w5 calls on a captured w5 instance.
 */
package valvovia.callbacks11;

import com.inmobi.media.w5;

public final class WrapperActionRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    public final w5 target;

    public WrapperActionRunnable(w5 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 runs w5.b, 1 w5.c, 2 w5.d, and any other value w5.e. Action 1 of MultiTaskRunnable
        // reaches the separate two-argument w5.a.
        switch (this.action) {
            case 0:
                w5.b(this.target);
                return;
            case 1:
                w5.c(this.target);
                return;
            case 2:
                w5.d(this.target);
                return;
            default:
                w5.e(this.target);
                return;
        }
    }
}

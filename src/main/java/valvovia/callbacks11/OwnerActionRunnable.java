/*
 * Makes one of three static D5 calls that take only the captured D5 owner.
 */
package valvovia.callbacks11;

import com.inmobi.media.D5;

public final class OwnerActionRunnable implements Runnable {
    public final D5 owner;
    // Selects which callback run() invokes.
    public final int action;

    public OwnerActionRunnable(D5 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 maps to D5.c, 1 to D5.b, and any other value to D5.a.
        switch (this.action) {
            case 0:
                D5.c(this.owner);
                return;
            case 1:
                D5.b(this.owner);
                return;
            default:
                D5.a(this.owner);
                return;
        }
    }
}

/*
 * Runnable that calls a() on the captured r9 when kind is 0 and b() for any other kind, so a
 * posted task can trigger either method.
 */
package valvovia.callbacks9;

import com.my.target.r9;

public final class SlotRunnable implements Runnable {

    public final int kind;

    public final r9 target;

    public SlotRunnable(r9 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.a();
                return;
            default:
                this.target.b();
                return;
        }
    }
}

/*
 * Defers a call into D5 until run() executes, carrying a D5 instance, a boolean and a string
 * captured at construction. The action code picks D5.b or D5.a, and this class neither checks nor
 * changes the values.
 */
package valvovia.callbacks11;

import com.inmobi.media.D5;

public final class BoolStringActionRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    public final D5 target;
    public final boolean flag;
    public final String value;

    public BoolStringActionRunnable(D5 target, boolean flag, String value, int action) {
        this.action = action;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 picks D5.b, and every other value falls through to D5.a.
        switch (this.action) {
            case 0:
                D5.b(this.target, this.flag, this.value);
                return;
            default:
                D5.a(this.target, this.flag, this.value);
                return;
        }
    }
}

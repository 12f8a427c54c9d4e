/*
 * Passes a captured string, along with the D5 target, to one of three static D5 calls.
 */
package valvovia.callbacks11;

import com.inmobi.media.D5;

public final class StringActionRunnable implements Runnable {
    public final D5 target;
    public final String value;
    // Selects which callback run() invokes.
    public final int action;

    public StringActionRunnable(D5 target, String value, int action) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 goes to D5.b, 1 to D5.a, and anything else to D5.c. These two-argument forms are
        // distinct from the boolean-and-string forms in BoolStringActionRunnable and the
        // single-argument ones in OwnerActionRunnable.
        switch (this.action) {
            case 0:
                D5.b(this.target, this.value);
                return;
            case 1:
                D5.a(this.target, this.value);
                return;
            default:
                D5.c(this.target, this.value);
                return;
        }
    }
}

/*
 * Defers a D5 call that takes two strings, choosing among five static methods by action code.
 */
package valvovia.callbacks11;

import com.inmobi.media.D5;

public final class TwoStringActionRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    public final D5 target;
    public final String first;
    public final String second;

    public TwoStringActionRunnable(D5 target, String first, String second, int action) {
        this.action = action;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 maps to D5.a, 1 to D5.c, 2 to D5.d, 3 to D5.e, and anything else to D5.b. first and
        // second keep their order in every branch, so swapping them at construction swaps them in
        // the call.
        switch (this.action) {
            case 0:
                D5.a(this.target, this.first, this.second);
                return;
            case 1:
                D5.c(this.target, this.first, this.second);
                return;
            case 2:
                D5.d(this.target, this.first, this.second);
                return;
            case 3:
                D5.e(this.target, this.first, this.second);
                return;
            default:
                D5.b(this.target, this.first, this.second);
                return;
        }
    }
}

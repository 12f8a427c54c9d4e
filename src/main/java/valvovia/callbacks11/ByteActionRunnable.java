/*
 * Packages a target object and a byte for later execution and dispatches them to ec.a or n0.a,
 * depending on the action code.
 */
package valvovia.callbacks11;

import com.inmobi.media.ec;
import com.inmobi.media.n0;
import com.inmobi.media.o0;

public final class ByteActionRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    /**
     * Typed as Object so that one class can serve two receivers. run() casts it to ec for action 0
     * and to o0 otherwise, so a mismatched pair throws ClassCastException at run time.
     */
    public final Object target;
    public final byte value;

    public ByteActionRunnable(Object target, byte value, int action) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ec.a((ec) this.target, this.value);
                return;
            default:
                n0.a((o0) this.target, this.value);
                return;
        }
    }
}

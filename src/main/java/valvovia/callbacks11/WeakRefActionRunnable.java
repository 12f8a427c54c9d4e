/*
 * Pairs an E0 with a WeakReference and passes both to C0.b for action 0 or C0.a otherwise.
 */
package valvovia.callbacks11;

import com.inmobi.media.C0;
import com.inmobi.media.E0;

import java.lang.ref.WeakReference;

public final class WeakRefActionRunnable implements Runnable {
    public final E0 owner;
    /**
     * Held as given. The referent may already have been cleared by the garbage collector when
     * run() executes, and this class does not check it.
     */
    public final WeakReference reference;
    // Selects which callback run() invokes.
    public final int action;

    public WeakRefActionRunnable(E0 owner, WeakReference reference, int action) {
        this.action = action;
        this.owner = owner;
        this.reference = reference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                C0.b(this.owner, this.reference);
                return;
            default:
                C0.a(this.owner, this.reference);
                return;
        }
    }
}

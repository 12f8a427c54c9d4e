/*
 * Passes a captured WeakReference to N7.b for action 0 or N7.a otherwise, without dereferencing it
 * here.
 */
package valvovia.callbacks11;

import com.inmobi.media.N7;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    public final WeakReference reference;

    /**
     * Action is the first parameter here, before the reference. The referent may be collected
     * before run() fires.
     */
    public WeakRefRunnable(int action, WeakReference reference) {
        this.action = action;
        this.reference = reference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                N7.b(this.reference);
                return;
            default:
                N7.a(this.reference);
                return;
        }
    }
}

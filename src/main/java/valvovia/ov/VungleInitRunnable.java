/*
 * Wraps a call on a VungleInitializer as a Runnable: action 0 runs d with the initializer, and any
 * other action value runs b.
 */
package valvovia.ov;

import com.vungle.ads.internal.VungleInitializer;

public final class VungleInitRunnable implements Runnable {

    public final int action;
    public final VungleInitializer target;

    public VungleInitRunnable(VungleInitializer vungleInitializer, int action) {
        this.action = action;
        this.target = vungleInitializer;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VungleInitializer.d(this.target);
                return;
            // There is no range check, so 1, -1 and 99 all reach b.
            default:
                VungleInitializer.b(this.target);
                return;
        }
    }
}

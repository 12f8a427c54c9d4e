/*
 * Hands an AdMetaInfo to a captured g8 later, through g8.z for action 0 or g8.x otherwise. It
 * complements ServiceActionRunnable, which drives the same g8 class without an info argument.
 */
package valvovia.callbacks11;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.g8;

public final class ServiceInfoRunnable implements Runnable {
    public final g8 target;
    public final AdMetaInfo info;
    // Selects which callback run() invokes.
    public final int action;

    public ServiceInfoRunnable(g8 target, AdMetaInfo info, int action) {
        this.action = action;
        this.target = target;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                g8.z(this.target, this.info);
                return;
            default:
                g8.x(this.target, this.info);
                return;
        }
    }
}

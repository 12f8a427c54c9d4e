/*
 * Delivers an AdMetaInfo to a captured D1 later, through D1.z for action 0 or D1.y for any other
 * value. As in ServiceInfoRunnable, the info is forwarded untouched.
 */
package valvovia.callbacks11;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1;

public final class ViewInfoRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    public final D1 target;
    public final AdMetaInfo info;

    public ViewInfoRunnable(D1 target, AdMetaInfo info, int action) {
        this.action = action;
        this.target = target;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                D1.z(this.target, this.info);
                return;
            default:
                D1.y(this.target, this.info);
                return;
        }
    }
}

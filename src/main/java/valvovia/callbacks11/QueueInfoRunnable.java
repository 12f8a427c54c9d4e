/*
 * Delivers an AdMetaInfo to a q1 instance later, through q1.b for action 0 or q1.a for any other
 * action. Both references are stored as given and read only when run() executes.
 */
package valvovia.callbacks11;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q1;

public final class QueueInfoRunnable implements Runnable {
    public final AdMetaInfo info;
    // Selects which callback run() invokes.
    public final int action;
    public final q1 target;

    public QueueInfoRunnable(q1 target, AdMetaInfo info, int action) {
        this.action = action;
        this.target = target;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                q1.b(this.target, this.info);
                return;
            default:
                q1.a(this.target, this.info);
                return;
        }
    }
}

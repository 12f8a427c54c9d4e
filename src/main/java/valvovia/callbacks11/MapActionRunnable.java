/*
 * Delivers a captured Map to an rc instance later, through rc.b for action 0 or rc.a otherwise.
 */
package valvovia.callbacks11;

import com.inmobi.media.rc;

import java.util.Map;

public final class MapActionRunnable implements Runnable {
    public final rc target;
    /**
     * Stored as the reference given, so changes the caller makes to the map before run() are
     * visible to the rc call.
     */
    public final Map values;
    // Selects which callback run() invokes.
    public final int action;

    public MapActionRunnable(rc target, Map values, int action) {
        this.action = action;
        this.target = target;
        this.values = values;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                rc.b(this.target, this.values);
                return;
            default:
                rc.a(this.target, this.values);
                return;
        }
    }
}

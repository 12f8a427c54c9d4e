/*
 * Delivers an InMobiAdRequestStatus to an rc instance later, through rc.b for action 0 or rc.a for
 * any other action.
 */
package valvovia.callbacks11;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.rc;

public final class StatusActionRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    public final rc target;
    /**
     * Passed through as is. This class does not inspect it, so a null status reaches the rc call
     * unchanged.
     */
    public final InMobiAdRequestStatus status;

    public StatusActionRunnable(rc target, InMobiAdRequestStatus status, int action) {
        this.action = action;
        this.target = target;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                rc.b(this.target, this.status);
                return;
            default:
                rc.a(this.target, this.status);
                return;
        }
    }
}

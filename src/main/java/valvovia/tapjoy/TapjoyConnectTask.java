/*
 * Runnable that defers one call on a captured TapjoyConnectCore: mode 0 passes the core to the
 * static TapjoyConnectCore.b, and any other mode calls completeConnectCall on it.
 */
package valvovia.tapjoy;

import com.tapjoy.TapjoyConnectCore;

public final class TapjoyConnectTask implements Runnable {

    public final int mode;
    public final TapjoyConnectCore core;

    public TapjoyConnectTask(final TapjoyConnectCore tapjoyConnectCore, final int n) {
        this.mode = n;
        this.core = tapjoyConnectCore;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TapjoyConnectCore.b(core);
                break;
            default:
                this.core.completeConnectCall();
        }
    }
}

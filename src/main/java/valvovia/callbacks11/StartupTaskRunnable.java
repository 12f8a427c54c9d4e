/*
 * Makes one of five parameterless static calls across InMobi, its unified-ID service, ironSource
 * and AppMetrica classes. No state besides the action is captured, so the same instance can be
 * posted repeatedly and will dispatch the same way each time.
 */
package valvovia.callbacks11;

import com.inmobi.media.w2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.ironsource.xr;

import io.appmetrica.analytics.impl.j0;

public final class StartupTaskRunnable implements Runnable {
    // Selects which task run() invokes.
    public final int action;

    public StartupTaskRunnable(int action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any value other than 0 to 3 reaches j0.e.
        switch (this.action) {
            case 0:
                w2.a();
                return;
            case 1:
                InMobiSdk.b();
                return;
            case 2:
                InMobiUnifiedIdService.a();
                return;
            case 3:
                xr.g();
                return;
            default:
                j0.e();
                return;
        }
    }
}

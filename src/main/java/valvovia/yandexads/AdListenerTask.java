/*
 * Runnable that hands a captured my value to a uh.a_2 via a static helper: mode 0 calls uh.a_2.b
 * and any other mode uh.a_2.g, both receiving the listener and value unchanged.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.my;
import com.yandex.mobile.ads.impl.uh;

public final class AdListenerTask implements Runnable {

    public final int mode;
    public final uh.a_2 listener;
    public final my payload;

    public AdListenerTask(final uh.a_2 listener, final my payload, final int n) {
        this.mode = n;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                uh.a_2.b(this.listener, this.payload);
                break;
            default:
                uh.a_2.g(this.listener, this.payload);
        }
    }
}

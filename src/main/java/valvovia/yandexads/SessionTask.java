/*
 * Runnable acting on a captured aw1: mode 0 calls the static aw1.i, and any other mode calls
 * aw1.b_2.b, each with the same aw1.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.aw1;

public final class SessionTask implements Runnable {

    public final int mode;
    public final aw1 session;

    public SessionTask(final aw1 session, final int n) {
        this.mode = n;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                aw1.i(this.session);
                break;
            default:
                aw1.b_2.b(this.session);
        }
    }
}

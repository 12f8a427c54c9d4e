/*
 * Runnable that delivers a captured Exception to a uh.a_2 through one of its static helpers: mode
 * 0 calls uh.a_2.d, and any other mode uh.a_2.a. The exception is passed exactly as captured.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.uh;

public final class AdErrorTask implements Runnable {

    public final int mode;
    public final uh.a_2 listener;
    public final Exception exception;

    public AdErrorTask(final uh.a_2 listener, final Exception ex, final int n) {
        this.mode = n;
        this.listener = listener;
        this.exception = ex;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                uh.a_2.d(listener, exception);
                break;
            default:
                uh.a_2.a(listener, exception);
        }
    }
}

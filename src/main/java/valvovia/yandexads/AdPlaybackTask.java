/*
 * Runnable built on ln in the same shape as the kn-based task: mode 0 calls ln.e and any other
 * mode ln.d, each with the captured ln and v7.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.ln;
import com.yandex.mobile.ads.impl.v7;

public final class AdPlaybackTask implements Runnable {

    public final int mode;
    public final ln owner;
    public final v7 payload;

    public AdPlaybackTask(final ln owner, final v7 payload, final int n) {
        this.mode = n;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ln.e(this.owner, this.payload);
                break;
            default:
                ln.d(this.owner, this.payload);
        }
    }
}

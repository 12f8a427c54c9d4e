/*
 * Runnable that defers one of two static calls on kn with a captured kn and v7: mode 0 calls kn.e,
 * and every other mode calls kn.d with the same two arguments.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.v7;

public final class AdActionTask implements Runnable {

    public final int mode;
    public final kn owner;
    public final v7 payload;

    public AdActionTask(final kn owner, final v7 payload, final int n) {
        this.mode = n;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                kn.e(this.owner, this.payload);
                break;
            default:
                kn.d(this.owner, this.payload);
        }
    }
}

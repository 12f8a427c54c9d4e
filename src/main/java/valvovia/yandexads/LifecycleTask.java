/*
 * Runnable that runs one of three static lm1 methods on a captured lm1: mode 0 calls g, mode 1
 * calls e, and any other value, such as 2 or -1, calls d.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.lm1;

public final class LifecycleTask implements Runnable {

    public final int mode;
    public final lm1 owner;

    public LifecycleTask(final lm1 owner, final int n) {
        this.mode = n;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                lm1.g(this.owner);
                break;
            case 1:
                lm1.e(this.owner);
                break;
            default:
                lm1.d(this.owner);
        }
    }
}

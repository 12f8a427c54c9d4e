/*
 * Runnable that calls one of three static nm1 methods on the stored manager, chosen by kind.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.nm1;

public final class ManagerTaskRunnable implements Runnable {

    public final int kind;

    public final nm1 manager;

    public ManagerTaskRunnable(nm1 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 and 1 pick e and d; any other value, including negatives, picks h.
        switch (this.kind) {
            case 0:
                nm1.e(this.manager);
                return;
            case 1:
                nm1.d(this.manager);
                return;
            default:
                nm1.h(this.manager);
                return;
        }
    }
}

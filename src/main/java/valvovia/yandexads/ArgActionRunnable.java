/*
 * Holds an nf2.a_2 target and an my item and, when run, passes both to one of two static nf2.a_2
 * methods chosen by kind.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.my;
import com.yandex.mobile.ads.impl.nf2;

public final class ArgActionRunnable implements Runnable {

    public final nf2.a_2 target;

    public final my item;

    public final int kind;

    public ArgActionRunnable(nf2.a_2 target, my item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 selects h; any other value, not just 1, runs d.
        switch (this.kind) {
            case 0:
                nf2.a_2.h(this.target, this.item);
                return;
            default:
                nf2.a_2.d(this.target, this.item);
                return;
        }
    }
}

/*
 * Runnable that dispatches one of four static e40.a_2 helpers with a captured listener and e40:
 * mode 0 calls e, 1 calls c, 2 calls b, and anything else calls f. An out-of-range mode such as 7
 * falls to f rather than failing.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.e40;

public final class MediaEventTask implements Runnable {

    public final int mode;
    public final e40.a_2 listener;
    public final e40 owner;

    public MediaEventTask(final e40.a_2 listener, final e40 owner, final int n) {
        this.mode = n;
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                e40.a_2.e(this.listener, this.owner);
                break;
            case 1:
                e40.a_2.c(this.listener, this.owner);
                break;
            case 2:
                e40.a_2.b(this.listener, this.owner);
                break;
            default:
                e40.a_2.f(this.listener, this.owner);
        }
    }
}

/*
 * Runnable that passes five captured values, a v7, y91, ba1, aq1 and e61, to a static e61 method:
 * mode 0 calls e61.c and any other mode e61.d.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.aq1;
import com.yandex.mobile.ads.impl.ba1;
import com.yandex.mobile.ads.impl.e61;
import com.yandex.mobile.ads.impl.v7;
import com.yandex.mobile.ads.impl.y91;

public final class AdTrackingTask implements Runnable {

    public final int mode;
    public final v7 listener;
    public final y91 source;
    public final ba1 renderer;
    public final aq1 format;
    public final e61 owner;

    /**
     * The int mode comes fifth here, between the aq1 and the e61, while run passes the e61 last.
     * Callers must put the int in that slot, not at the end as in the other task classes.
     */
    public AdTrackingTask(final v7 listener, final y91 source, final ba1 renderer, final aq1 format, final int n, final e61 owner) {
        this.mode = n;
        this.listener = listener;
        this.source = source;
        this.renderer = renderer;
        this.format = format;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                e61.c(this.listener, this.source, this.renderer, this.format, this.owner);
                break;
            default:
                e61.d(this.listener, this.source, this.renderer, this.format, this.owner);
        }
    }
}

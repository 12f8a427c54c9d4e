/*
 * Implements w5.a_2 by forwarding a() to a static b6 method with the captured b6 and do0. Mode 0
 * selects b6.d and every other mode b6.c, the reverse letter order of the a6-based callback.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.b6;
import com.yandex.mobile.ads.impl.do0;
import com.yandex.mobile.ads.impl.w5;

public final class AdDismissCallback implements w5.a_2 {

    public final int mode;
    public final b6 owner;
    public final do0 callback;

    public AdDismissCallback(final b6 owner, final do0 callback, final int n) {
        this.mode = n;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void a() {
        switch (this.mode) {
            case 0:
                b6.d(this.owner, this.callback);
                break;
            default:
                b6.c(this.owner, this.callback);
        }
    }
}

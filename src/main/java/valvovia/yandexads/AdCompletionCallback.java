/*
 * Implements the one-method x5.a_2 callback by forwarding to a static a6 method with the captured
 * a6 and do0. Kind 0 selects a6.c and any other kind a6.d; the final fields fix this choice at
 * construction.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.a6;
import com.yandex.mobile.ads.impl.do0;
import com.yandex.mobile.ads.impl.x5;

public final class AdCompletionCallback implements x5.a_2 {

    public final int kind;
    public final a6 player;
    public final do0 resource;

    public AdCompletionCallback(final a6 player, final do0 resource, final int kind) {
        this.kind = kind;
        this.player = player;
        this.resource = resource;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                a6.c(this.player, this.resource);
                break;
            default:
                a6.d(this.player, this.resource);
        }
    }
}

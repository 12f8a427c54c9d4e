/*
 * Captures an ld.a_2, a gc0 and a qy so that, when invoke is called with an ld object, the four
 * values go together to bz.k or bz.o.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.bz;
import com.yandex.mobile.ads.impl.gc0;
import com.yandex.mobile.ads.impl.ld;
import com.yandex.mobile.ads.impl.qy;
import com.yandex.mobile.ads.impl.wr0;

public final class CallbackInvoker implements wr0.a_2 {

    public final int kind;

    public final ld.a_2 listener;

    public final gc0 holder;

    public final qy state;

    public CallbackInvoker(ld.a_2 listener, gc0 holder, qy state, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.holder = holder;
        this.state = state;
    }

    @Override // com.yandex.mobile.ads.impl.wr0.a_2
    public final void invoke(Object obj) {
        // Kind 0 selects bz.k and every other value runs bz.o, with the arguments in the same
        // order either way.
        switch (this.kind) {
            case 0:
                bz.k(this.listener, this.holder, this.state, (ld) obj);
                return;
            default:
                bz.o(this.listener, this.holder, this.state, (ld) obj);
                return;
        }
    }
}

/*
 * Binds an ld.a_2, an as0 and an hw0 so that invoke forwards them, with the incoming ld object, to
 * one of three bz methods selected by kind.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.as0;
import com.yandex.mobile.ads.impl.bz;
import com.yandex.mobile.ads.impl.hw0;
import com.yandex.mobile.ads.impl.ld;
import com.yandex.mobile.ads.impl.wr0;

public final class SourceCallbackInvoker implements wr0.a_2 {

    public final int kind;

    public final ld.a_2 listener;

    public final as0 source;

    public final hw0 state;

    public SourceCallbackInvoker(ld.a_2 listener, as0 source, hw0 state, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.source = source;
        this.state = state;
    }

    @Override // com.yandex.mobile.ads.impl.wr0.a_2
    public final void invoke(Object obj) {
        // Kind 0 runs bz.V and kind 1 runs bz.B; any other value, such as 2 or -1, runs bz.n.
        switch (this.kind) {
            case 0:
                bz.V(this.listener, this.source, this.state, (ld) obj);
                return;
            case 1:
                bz.B(this.listener, this.source, this.state, (ld) obj);
                return;
            default:
                bz.n(this.listener, this.source, this.state, (ld) obj);
                return;
        }
    }
}

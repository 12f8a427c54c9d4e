/*
 * Captures an ld.a_2, an int and two longs so that invoke can pass them, followed by the incoming
 * ld object, to bz.f or bz.W.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.bz;
import com.yandex.mobile.ads.impl.ld;
import com.yandex.mobile.ads.impl.wr0;

public final class RangeCallbackInvoker implements wr0.a_2 {

    public final int kind;

    public final ld.a_2 listener;

    public final int index;

    /**
     * Passed through as the third argument. Nothing here checks it against maxValue, so a minValue
     * larger than maxValue reaches bz unchanged.
     */
    public final long minValue;

    public final long maxValue;

    public RangeCallbackInvoker(ld.a_2 listener, int index, long minValue, long maxValue, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.index = index;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override // com.yandex.mobile.ads.impl.wr0.a_2
    public final void invoke(Object obj) {
        // Kind 0 calls bz.f and all other kinds call bz.W; both receive the same five arguments in
        // the same order.
        switch (this.kind) {
            case 0:
                bz.f(this.listener, this.index, this.minValue, this.maxValue, (ld) obj);
                return;
            default:
                bz.W(this.listener, this.index, this.minValue, this.maxValue, (ld) obj);
                return;
        }
    }
}

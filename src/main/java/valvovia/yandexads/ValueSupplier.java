/*
 * m32 implementation that passes its stored index to gh.a_2.c when kind is 0 and to gh.a_2.d
 * otherwise.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.gh;
import com.yandex.mobile.ads.impl.m32;

public final class ValueSupplier implements m32 {

    public final int kind;

    public final int index;

    /**
     * Takes index before kind, so callers must pass them in that order.
     */
    public ValueSupplier(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override // com.yandex.mobile.ads.impl.m32
    public final Object get() {
        // The index is final and read on each get(), so repeated calls use the same argument.
        switch (this.kind) {
            case 0:
                return gh.a_2.c(this.index);
            default:
                return gh.a_2.d(this.index);
        }
    }
}

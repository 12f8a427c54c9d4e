/*
 * m32 implementation whose get() returns h00.c() for kind 0 and otherwise a new zz.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.h00;
import com.yandex.mobile.ads.impl.m32;
import com.yandex.mobile.ads.impl.zz;

public final class ObjectSupplier implements m32 {

    public final int kind;

    public ObjectSupplier(int i) {
        this.kind = i;
    }

    @Override // com.yandex.mobile.ads.impl.m32
    public final Object get() {
        // The default branch creates a separate zz on every get() call, while kind 0 returns
        // whatever h00.c() yields.
        switch (this.kind) {
            case 0:
                return h00.c();
            default:
                return new zz();
        }
    }
}

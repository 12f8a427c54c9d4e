/*
 * Implements wr by calling an argument-free static method chosen by kind: gj.b for kind 0 and
 * n90.b for any other value.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.gj;
import com.yandex.mobile.ads.impl.n90;
import com.yandex.mobile.ads.impl.wr;

public final class TaskRunner implements wr {

    public final int kind;

    public TaskRunner(int i) {
        this.kind = i;
    }

    @Override // com.yandex.mobile.ads.impl.wr
    public final void f() {
        // No state beyond kind is held, so every instance with the same kind does the same thing.
        switch (this.kind) {
            case 0:
                gj.b();
                return;
            default:
                n90.b();
                return;
        }
    }
}

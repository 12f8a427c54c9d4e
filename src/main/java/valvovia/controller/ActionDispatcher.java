/*
 * Routes an l_2.b_2 callback to e_2.c or um.f, picking the handler by kind.
 */
package valvovia.controller;

import com.ironsource.om;
import com.ironsource.sdk.controller.e_2;
import com.ironsource.sdk.controller.l_2;
import com.ironsource.um;

public final class ActionDispatcher implements l_2.b_2 {
    /**
     * 0 makes the callback cast target to e_2; any other value casts it to um, so a mismatched
     * target throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.ironsource.sdk.controller.l_2.b_2
    public final void a(om value) {
        switch (this.kind) {
            case 0:
                e_2.c((e_2) this.target, value);
                return;
            default:
                um.f((um) this.target, value);
                return;
        }
    }
}

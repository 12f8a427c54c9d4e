/*
 * Passes the boolean from a z2.b_2 source to a q7 controller unchanged: kind 0 sends it to b, and
 * any other kind sends it to c.
 */
package valvovia.callbacks9;

import com.my.target.q7;
import com.my.target.z2;

public final class SlotStateListener implements z2.b_2 {

    public final int kind;

    public final q7 controller;

    public SlotStateListener(q7 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // com.my.target.z2.b_2
    public final void a(boolean enabled) {
        switch (this.kind) {
            case 0:
                this.controller.b(enabled);
                return;
            default:
                this.controller.c(enabled);
                return;
        }
    }
}

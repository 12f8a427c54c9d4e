/*
 * Routes clicks to one of five q7 methods by kind: 0 calls b, 1 calls c, 2 calls a, 3 calls d, and
 * any other kind calls e, each receiving the clicked view.
 */
package valvovia.callbacks9;

import android.view.View;

import com.my.target.q7;

public final class SlotClickListener implements View.OnClickListener {

    public final int kind;

    public final q7 controller;

    public SlotClickListener(q7 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The letters do not follow kind order (kind 2 goes to a), so check this table before
        // adding a kind.
        switch (this.kind) {
            case 0:
                this.controller.b(view);
                return;
            case 1:
                this.controller.c(view);
                return;
            case 2:
                this.controller.a(view);
                return;
            case 3:
                this.controller.d(view);
                return;
            default:
                this.controller.e(view);
                return;
        }
    }
}

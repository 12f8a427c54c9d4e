/*
 * Forwards each click, with a captured k4 item and the clicked view, to one of two methods on a
 * v4: kind 0 calls a and any other kind calls b.
 */
package valvovia.callbacks9;

import android.view.View;

import com.my.target.k4;
import com.my.target.v4;

public final class PairClickListener implements View.OnClickListener {

    public final int kind;

    public final v4 controller;

    public final k4 item;

    public PairClickListener(v4 controller, k4 item, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.controller.a(this.item, view);
                return;
            default:
                this.controller.b(this.item, view);
                return;
        }
    }
}

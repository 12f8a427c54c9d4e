/*
 * Relays te and qe events from two callback interfaces to static methods of v_2, always passing
 * along the one controller given at construction.
 */
package valvovia.controller;

import com.ironsource.h9;
import com.ironsource.qe;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.te;
import com.ironsource.ue;

public final class ControllerEventRelay implements ue, h9.d_2 {
    public final v_2 controller;

    public ControllerEventRelay(v_2 controller) {
        this.controller = controller;
    }

    @Override
    public void a(te teVar) {
        v_2.l(this.controller, teVar);
    }

    @Override
    public void a(qe qeVar) {
        v_2.j(this.controller, qeVar);
    }
}

/*
 * Wraps a captured player state as a listener event: when invoked for a listener, it hands the
 * state and that listener to one SimpleBasePlayer helper chosen by type. Types 0 to 23 each have a
 * branch and any other value uses the default, so one class serves twenty-five notifications. The
 * same State reference captured in the constructor is passed on every invoke, so all listeners
 * notified through one instance receive that same object.
 */
package valvovia.player;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class StateListenerEvent implements ListenerSet.Event {
    /**
     * Final, so a given instance always dispatches through the same helper.
     */
    public final int type;
    public final SimpleBasePlayer.State state;

    /**
     * Neither argument is validated; a null state is stored and handed on as it is.
     */
    public StateListenerEvent(SimpleBasePlayer.State state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        // Each branch casts the target to Player.Listener before calling, so an object that is not
        // a listener throws ClassCastException; the helper receives the state first and the
        // listener second.
        switch (this.type) {
            case 0:
                SimpleBasePlayer.M(this.state, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.H(this.state, (Player.Listener) obj);
                return;
            case 2:
                SimpleBasePlayer.j(this.state, (Player.Listener) obj);
                return;
            case 3:
                SimpleBasePlayer.b(this.state, (Player.Listener) obj);
                return;
            case 4:
                SimpleBasePlayer.V(this.state, (Player.Listener) obj);
                return;
            case 5:
                SimpleBasePlayer.f0(this.state, (Player.Listener) obj);
                return;
            case 6:
                SimpleBasePlayer.R(this.state, (Player.Listener) obj);
                return;
            case 7:
                SimpleBasePlayer.w(this.state, (Player.Listener) obj);
                return;
            case 8:
                SimpleBasePlayer.X(this.state, (Player.Listener) obj);
                return;
            case 9:
                SimpleBasePlayer.i(this.state, (Player.Listener) obj);
                return;
            case 10:
                SimpleBasePlayer.Y(this.state, (Player.Listener) obj);
                return;
            case 11:
                SimpleBasePlayer.T(this.state, (Player.Listener) obj);
                return;
            case 12:
                SimpleBasePlayer.g0(this.state, (Player.Listener) obj);
                return;
            case 13:
                SimpleBasePlayer.e(this.state, (Player.Listener) obj);
                return;
            case 14:
                SimpleBasePlayer.y(this.state, (Player.Listener) obj);
                return;
            case 15:
                SimpleBasePlayer.k0(this.state, (Player.Listener) obj);
                return;
            case 16:
                SimpleBasePlayer.E(this.state, (Player.Listener) obj);
                return;
            case 17:
                SimpleBasePlayer.D(this.state, (Player.Listener) obj);
                return;
            case 18:
                SimpleBasePlayer.e0(this.state, (Player.Listener) obj);
                return;
            case 19:
                SimpleBasePlayer.h0(this.state, (Player.Listener) obj);
                return;
            case 20:
                SimpleBasePlayer.S(this.state, (Player.Listener) obj);
                return;
            case 21:
                SimpleBasePlayer.h(this.state, (Player.Listener) obj);
                return;
            case 22:
                SimpleBasePlayer.k(this.state, (Player.Listener) obj);
                return;
            case 23:
                SimpleBasePlayer.q(this.state, (Player.Listener) obj);
                return;
            // Reached by 24 and above and by negative values alike; an unknown type raises no
            // error.
            default:
                SimpleBasePlayer.Q(this.state, (Player.Listener) obj);
                return;
        }
    }
}

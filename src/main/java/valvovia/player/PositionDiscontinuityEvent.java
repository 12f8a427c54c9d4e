/*
 * Delivers a position discontinuity, the reason plus the old and new positions, to a listener in
 * one of two ways chosen by type.
 */
package valvovia.player;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PositionDiscontinuityEvent implements ListenerSet.Event {
    public final int type;
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public PositionDiscontinuityEvent(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int type) {
        this.type = type;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener;
        switch (this.type) {
            // Type 0 passes all three values, with the listener last, to SimpleBasePlayer.I.
            case 0:
                SimpleBasePlayer.I(this.reason, this.oldPosition, this.newPosition, (Player.Listener) obj);
                return;
            default:
                // Otherwise both listener overloads are called, the reason-only one first and then
                // the full one with the same reason, so a listener that overrides either form is
                // notified.
                listener = (Player.Listener) obj;
                int reason = this.reason;
                listener.onPositionDiscontinuity(reason);
                listener.onPositionDiscontinuity(this.oldPosition, this.newPosition, reason);
                return;
        }
    }
}

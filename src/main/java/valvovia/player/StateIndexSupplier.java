/*
 * Captures a player state and an int index, and on get() passes both unchanged to one of three
 * SimpleBasePlayer helpers. Values 0 and 1 have their own branches, and every other value takes
 * the last.
 */
package valvovia.player;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class StateIndexSupplier implements Supplier {
    public final int type;
    public final SimpleBasePlayer.State state;
    public final int index;

    public StateIndexSupplier(SimpleBasePlayer.State state, int index, int type) {
        this.type = type;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.x(this.state, this.index);
            case 1:
                return SimpleBasePlayer.P(this.state, this.index);
            default:
                return SimpleBasePlayer.v(this.state, this.index);
        }
    }
}

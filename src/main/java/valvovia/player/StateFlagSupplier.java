/*
 * Captures a player state and a boolean, and on get() passes both to one of four SimpleBasePlayer
 * helpers chosen by type. Values 0, 1 and 2 each have a branch, and every other value, negatives
 * included, uses the fourth.
 */
package valvovia.player;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class StateFlagSupplier implements Supplier {
    public final int type;
    public final SimpleBasePlayer.State state;
    public final boolean flag;

    public StateFlagSupplier(SimpleBasePlayer.State state, boolean flag, int type) {
        this.type = type;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.d0(this.state, this.flag);
            case 1:
                return SimpleBasePlayer.c0(this.state, this.flag);
            case 2:
                return SimpleBasePlayer.j0(this.state, this.flag);
            default:
                return SimpleBasePlayer.z(this.state, this.flag);
        }
    }
}

/*
 * Runnable that passes two ints and a long, in captured order, to static b on l60 or m60. Mode 0
 * casts the target to l60 and any other mode to m60, so a target that does not match the mode
 * throws ClassCastException when run executes.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.l60;
import com.yandex.mobile.ads.impl.m60;

public final class PlayerSeekTask implements Runnable {

    public final int mode;
    public final Object target;
    public final int groupIndex;
    public final int trackIndex;
    public final long positionUs;

    /**
     * The mode is the last constructor argument, after the long.
     */
    public PlayerSeekTask(final Object o, final int n, final int n2, final long n3, final int n4) {
        this.mode = n4;
        this.target = o;
        this.groupIndex = n;
        this.trackIndex = n2;
        this.positionUs = n3;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                l60.b((l60) this.target, this.groupIndex, this.trackIndex, this.positionUs);
                break;
            default:
                m60.b((m60) this.target, this.groupIndex, this.trackIndex, this.positionUs);
        }
    }
}

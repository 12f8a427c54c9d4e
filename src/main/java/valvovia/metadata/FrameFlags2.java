package valvovia.metadata;

/**
 * Immutable holder whose three values are fixed at construction.
 */
public final class FrameFlags2 {
    public final int count;
    public final boolean enabled;
    public final int id;

    public FrameFlags2(int i, boolean z, int i2) {
        this.id = i;
        this.enabled = z;
        this.count = i2;
    }
}

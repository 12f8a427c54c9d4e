/*
 * Immutable holder of an id, an enabled flag and a count, all set once in the constructor.
 */
package valvovia.metadata;

public final class FrameFlags2 {
    public final int count;
    public final boolean enabled;
    public final int id;

    public FrameFlags2(int id, boolean enabled, int count) {
        this.id = id;
        this.enabled = enabled;
        this.count = count;
    }
}

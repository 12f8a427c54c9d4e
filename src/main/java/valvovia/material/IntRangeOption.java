/*
 * OptionTag holding a fixed pair of int bounds, start and end.
 */
package valvovia.material;

public final class IntRangeOption implements OptionTag {
    public final int start;
    public final int end;

    public IntRangeOption(int start, int end) {
        this.start = start;
        this.end = end;
    }
}

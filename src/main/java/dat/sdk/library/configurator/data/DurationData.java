/*
 * Immutable value holding a duration, a block id and an on-air string, with equality over all
 * three fields so instances can serve as set members or map keys.
 */
package dat.sdk.library.configurator.data;

import j$.util.Objects;

public class DurationData {

    private final long duration;
    private final long blockId;
    private final String onAir;

    public DurationData(long duration, long blockId, String onAir) {
        this.duration = duration;
        this.blockId = blockId;
        this.onAir = onAir;
    }

    public long getBlockId() {
        return blockId;
    }

    public long getDuration() {
        return duration;
    }

    public String getOnAir() {
        return onAir;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DurationData that = (DurationData) o;

        // onAir is compared through this instance's value, so it must be non-null here; hashCode
        // uses the same three fields, so equal objects hash alike.
        return duration == that.duration && blockId == that.blockId && onAir.equals(that.onAir);
    }

    @Override
    public int hashCode() {
        return Objects.hash(duration, blockId, onAir);
    }

    @Override
    public String toString() {
        return "DurationData{" +
                "durationStr='" + duration + '\'' +
                ", blockId='" + blockId + '\'' +
                ", onAir='" + onAir + '\'' +
                '}';
    }
}

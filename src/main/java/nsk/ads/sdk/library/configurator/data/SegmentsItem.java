/*
 * Holds an id and a type as an immutable, serializable pair. Equality and hash code are both
 * computed from these two fields with null-safe helpers, so equal items also hash alike and can
 * serve as map keys or set members.
 */
package nsk.ads.sdk.library.configurator.data;

import androidx.annotation.NonNull;

import j$.util.Objects;

import java.io.Serializable;

/**
 * Segment item data.
 */
public final class SegmentsItem implements Serializable {

    private final String id;

    private final String type;

    public SegmentsItem(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        // Compares exact classes, so only another SegmentsItem can be equal, and null gives false.
        if (o == null || o.getClass() != SegmentsItem.class) return false;
        SegmentsItem that = (SegmentsItem) o;
        return Objects.equals(this.id, that.id) && Objects.equals(this.type, that.type);
    }

    @Override public int hashCode() {
        return Objects.hash(id, type);
    }

    public String id() {
        return id;
    }

    @NonNull
    @Override public String toString() {
        return "SegmentsItem["
                + "id=" + id + ", "
                + "type=" + type + ']';
    }

    public String type() {
        return type;
    }

}

/*
 * Immutable id and type pair with value equality. Either field may be null, since equals and
 * hashCode go through Objects.equals and Objects.hash.
 */
package dat.sdk.library.configurator.data;

import androidx.annotation.NonNull;

import j$.util.Objects;

import java.io.Serializable;

public final class SegmentsItem implements Serializable {
    private final String id;
    private final String type;

    public SegmentsItem(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (SegmentsItem) obj;
        // Two items are equal only when their classes match exactly and both id and type match,
        // with null matching only null.
        return Objects.equals(this.id, that.id) &&
                Objects.equals(this.type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }

    public String id() {
        return id;
    }

    public String type() {
        return type;
    }


    @Override
    @NonNull
    public String toString() {
        return "SegmentsItem[" +
                "id=" + id + ", " +
                "type=" + type + ']';
    }

}

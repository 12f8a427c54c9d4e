/*
 * Forwards to a wrapped map but treats an entry under the null key as absent: size, isEmpty,
 * containsKey, get and the key and entry views all skip it. kind only picks which equivalent
 * FilterPredicate instances build the views, so every method behaves the same for any kind. put
 * and remove are not overridden and reach the wrapped map directly.
 */
package valvovia.media3;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Map view that hides the null key of the wrapped map. */
public final class FilteredForwardingMap extends ForwardingMap {
    /**
     * Wrapped map, returned by delegate as is, so later changes to it show through this view.
     */
    public final Map map;
    public final int kind;

    public FilteredForwardingMap(Map map, int i) {
        this.kind = i;
        this.map = map;
    }

    @Override
    public final boolean containsKey(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj != null) {
                    return super.containsKey(obj);
                }
                // A null key is always reported missing, even when the wrapped map holds one.
                return false;
            default:
                if (obj != null) {
                    return super.containsKey(obj);
                }
                return false;
        }
    }

    @Override
    public final boolean containsValue(Object obj) {
        switch (this.kind) {
            case 0:
                // standardContainsValue iterates this view's entrySet, so a value stored only
                // under the null key is not found.
                return super.standardContainsValue(obj);
            default:
                return super.standardContainsValue(obj);
        }
    }

    @Override
    public final Map delegate() {
        switch (this.kind) {
            case 0:
                return this.map;
            default:
                return this.map;
        }
    }

    @Override
    public final Set entrySet() {
        switch (this.kind) {
            case 0:
                // Sets.filter returns a live filtered view, not a copy.
                return Sets.filter(super.entrySet(), new FilterPredicate(0));
            default:
                return Sets.filter(super.entrySet(), new FilterPredicate(4));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // standardEquals compares through entrySet, so the null-key entry takes no part in
                // equality; standardHashCode likewise sums only the visible entries.
                if (obj != null) {
                    return super.standardEquals(obj);
                }
                return false;
            default:
                if (obj != null) {
                    return super.standardEquals(obj);
                }
                return false;
        }
    }

    @Override
    public final Object get(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj == null) {
                    return null;
                }
                // The cast requires every stored value to be a List; any other value type throws
                // ClassCastException.
                return (List) super.get(obj);
            default:
                if (obj == null) {
                    return null;
                }
                return (List) super.get(obj);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return super.standardHashCode();
            default:
                return super.standardHashCode();
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                // A wrapped map holding only an entry under null has size 1 and containsKey(null)
                // true, so this view reports empty.
                return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
            default:
                return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
        }
    }

    @Override
    public final Set keySet() {
        switch (this.kind) {
            case 0:
                return Sets.filter(super.keySet(), new FilterPredicate(1));
            default:
                return Sets.filter(super.keySet(), new FilterPredicate(3));
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Subtracts one for the hidden null-key entry: with keys null and a, the wrapped
                // size of 2 becomes 1.
                return super.size() - (super.containsKey(null) ? 1 : 0);
            default:
                return super.size() - (super.containsKey(null) ? 1 : 0);
        }
    }
}

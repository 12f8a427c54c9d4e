/*
 * Keeps the insertion order of LinkedHashMap and adds two things: reading a value by its position,
 * and finding an item's position by reference.
 */
package alnera.ru.domain.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndexedMap<K, V> extends LinkedHashMap<K, V> implements Serializable {

    public IndexedMap() {
        super();
    }

    public IndexedMap(Map<? extends K, ? extends V> m) {
        super(m);
    }

    public List<V> asList() {
        return new ArrayList<>(values());
    }

    /**
     * A position past the end returns null; for example, with two entries, at(2) gives null. A
     * negative position makes the array read throw instead.
     */
    public V at(int position) {
        Object[] mapArray = entrySet().toArray();

        if (position >= mapArray.length) {
            return null;
        }

        Map.Entry<K, V> entry = (Map.Entry<K, V>) mapArray[position];

        return entry.getValue();
    }

    /**
     * Matches by reference (==), not equals, and returns 0 when nothing matches, which is the same
     * result as for the first item.
     */
    public int getItemPosition(V channelItem) {
        int position = 0;

        for (int i = 0; i < keySet().size(); i++) {
            if (get(keySet().toArray()[i]) == channelItem) {
                position = i;
                break;
            }
        }

        return position;
    }
}

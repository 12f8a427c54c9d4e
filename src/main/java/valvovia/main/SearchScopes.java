/*
 * Holds one static sparse map, filled when the class loads, that maps key 0 to "_all".
 */
package valvovia.main;

import android.util.SparseArray;

public abstract class SearchScopes {

    public static final SparseArray scopeNames = new SparseArray<String>(1);

    static {
        scopeNames.put(0, "_all");
    }
}

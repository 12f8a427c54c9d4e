/*
 * Selects one of eight Guava Predicate tests by kind. Kinds 0 and 4 accept map entries with
 * non-null keys, and 1 and 3 accept non-null strings. Kinds 2 and 5 apply the accepts checks of
 * ClassNameFilter and NameFilter, kind 6 accepts top-level ClassPath entries, and any other kind
 * accepts interfaces.
 */
package valvovia.media3;

import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

import java.util.Map;

import valvovia.text.NameFilter;

public final class FilterPredicate implements Predicate {
    public final int kind;

    public FilterPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-Entry argument throws ClassCastException, and a null argument throws
                // NullPointerException.
                return ((Map.Entry) obj).getKey() != null;
            case 1:
                // A null argument returns false; a non-String argument throws ClassCastException.
                return ((String) obj) != null;
            case 2:
                return ClassNameFilter.accepts((String) obj);
            case 3:
                return ((String) obj) != null;
            case 4:
                return ((Map.Entry) obj).getKey() != null;
            case 5:
                return NameFilter.accepts((String) obj);
            case 6:
                return ((ClassPath.ClassInfo) obj).isTopLevel();
            default:
                return ((Class) obj).isInterface();
        }
    }
}

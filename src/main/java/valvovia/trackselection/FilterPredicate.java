/*
 * A Guava Predicate whose test is picked by kind: a media3 DefaultTrackSelector format check, an
 * ExoPlayer 2 format check, or an adapter that lets a predicate on multiset entries test map
 * entries.
 */
package valvovia.trackselection;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.base.Predicate;
import com.google.common.collect.Multisets;

import java.util.Collection;
import java.util.Map;

/* kind selects which predicate is applied with target. */
public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public FilterPredicate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.e((DefaultTrackSelector) this.target, (Format) obj);
            case 1:
                // The entry's value must be a Collection whose size becomes the count, so ("a",
                // [x, y]) is tested as multiset entry "a" with count 2.
                Map.Entry entry = (Map.Entry) obj;
                return ((Predicate) this.target).apply(Multisets.immutableEntry(entry.getKey(), ((Collection) entry.getValue()).size()));
            default:
                // Any kind other than 0 and 1 expects ExoPlayer 2 types, not the media3 types used
                // by case 0.
                return com.google.android.exoplayer2.trackselection.DefaultTrackSelector.a((com.google.android.exoplayer2.trackselection.DefaultTrackSelector) this.target, (com.google.android.exoplayer2.Format) obj);
        }
    }
}

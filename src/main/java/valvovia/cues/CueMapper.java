/*
 * Implements a Guava Function whose behaviour is fixed by the int given to the constructor. apply
 * casts its argument to the type the chosen branch expects, then returns a field read from it, a
 * converted copy or a newly built object. SortedCueTimeline uses codes 0 and 1, which return a
 * CuesWithTiming's start time and duration boxed as Long, as keys for its natural ordering. Codes
 * 0 to 11 each have a branch, and any other value falls to the last one. An argument of the wrong
 * type for the chosen code throws ClassCastException.
 */
package valvovia.cues;

import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.TreeBasedTable;
import com.google.common.net.MediaType;

import java.util.Collection;

import valvovia.collect.MapEntryWrapper;

public final class CueMapper implements com.google.common.base.Function {
    /**
     * Set once in the constructor; every call to apply branches on it.
     */
    public final int switching_field;

    public CueMapper(int i) {
        this.switching_field = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Example: new CueMapper(1) applied to a cue with durationUs 2000000 returns
        // Long.valueOf(2000000).
        switch (this.switching_field) {
            case 0:
                return Long.valueOf(((CuesWithTiming) obj).startTimeUs);
            case 1:
                return Long.valueOf(((CuesWithTiming) obj).durationUs);
            case 2:
                return Mp4Extractor.a((Track) obj);
            case 3:
                return ((Bundleable) obj).toBundle();
            case 4:
                return TreeBasedTable.a((java.util.Map) obj);
            case 5:
                return new DefaultAnalyticsCollector((Clock) obj);
            case 6:
                return new com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector((com.google.android.exoplayer2.util.Clock) obj);
            case 7:
                return MediaType.a((String) obj);
            case 8:
                return ImmutableMultiset.copyOf((Collection) obj);
            case 9:
                java.util.Map.Entry entry = (java.util.Map.Entry) obj;
                return new MapEntryWrapper(entry);
            case 10:
                return ((com.google.android.exoplayer2.Bundleable) obj).toBundle();
            case 11:
                return androidx.media3.extractor.mp4.Mp4Extractor.a((androidx.media3.extractor.mp4.Track) obj);
            default:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
        }
    }
}

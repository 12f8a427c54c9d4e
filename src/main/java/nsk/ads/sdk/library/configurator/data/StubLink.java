package nsk.ads.sdk.library.configurator.data;

import androidx.annotation.NonNull;

import java.util.Comparator;

/**
 * Class for storing detailed information about a stab link.
 */
public class StubLink implements Comparable<StubLink> {

    private final int stubId;
    private final String url;
    private final double duration;
    private int showCount;
    private boolean showed;

    public StubLink(int stubId, String url, double duration) {
        this.stubId = stubId;
        this.url = url;
        this.duration = duration;
        this.showCount = 0;
        this.showed = false;
    }

    public static double durationOf(StubLink item) {
        return item.duration;
    }

    /**
     * The natural order is by duration, ascending. Links with equal duration compare as 0 even
     * when their urls differ.
     */
    @Override
    public int compareTo(StubLink o) {
        return Double.compare(duration, o.duration);
    }

    public double getDuration() {
        return duration;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getStubId() {
        return stubId;
    }

    /**
     * Counterpart of {@code nsk.ads.sdk.library.configurator.data.StubLink#getUrlAndShow
     * ()} that does not mark the link as shown.
     */
    public String getStubUrl() {
        return url;
    }

    /**
     * indicator methods of displaying the link
     */
    public String getUrlAndShow() {
        // Unlike getStubUrl, each call counts as one more showing and sets the flag.
        showCount++;
        showed = true;
        return url;
    }

    public boolean isShowed() {
        return showed;
    }

    /**
     * reset methods of displaying the link
     */
    public void resetShowed() {
        // Only the flag is cleared. showCount is kept, so counts keep growing across resets.
        this.showed = false;
    }

    /**
     * mirror method of displaying the link {@code nsk.ads.sdk.library.configurator.data
     * .StubLink#getUrlAndShow()}.
     */
    public void show() {
        showCount++;
        showed = true;
    }

    @Override
    @NonNull
    public String toString() {
        return "StubLink{" +
                "id='" + stubId + '\'' +
                ", url=" + url +
                ", duration=" + duration +
                ", showCount=" + showCount +
                ", showed=" + showed +
                '}';
    }

    /**
     * Comparator class that implements comparison of the duration in descending order
     */
    public static class DurationComparatorDescending implements Comparator<StubLink> {
        @Override
        public int compare(StubLink f1, StubLink f2) {
            // Double.compare returns -1, 0 or 1, so negating it cannot overflow. It reverses the
            // order: durations 10, 30, 20 sort as 30, 20, 10.
            return Double.compare(durationOf(f1), durationOf(f2)) * -1;
        }
    }
}

/*
 * One stub URL with its duration and a show history: a showed flag that resetShowed clears, and a
 * show count that only grows. Natural order is ascending duration, and
 * DurationComparatorDescending reverses it for StubOnePriorityArray.sortByDurationDescending.
 */
package dat.sdk.library.configurator.data;

import androidx.annotation.NonNull;

import java.util.Comparator;

public class StubLink implements Comparable<StubLink> {
    private final String url;
    private final double duration;
    private int showCount;
    private boolean showed;

    public StubLink(String url, double duration) {
        this.url = url;
        this.duration = duration;
        showCount = 0;
        showed = false;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowed() {
        return showed;
    }

    public int getShowCount() {
        return showCount;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * Does the same bookkeeping as show() and returns the URL in the same call.
     */
    public String getUrlAndShow() {
        showed = true;
        showCount++;
        return url;
    }

    public void show() {
        showed = true;
        showCount++;
    }

    /**
     * Clears only the flag; showCount keeps its running total.
     */
    public void resetShowed() {
        showed = false;
    }

    @Override
    public int compareTo(StubLink o) {
        return Double.compare(this.duration, o.duration);
    }

    @NonNull
    @Override
    public String toString() {
        return "StubLink{" +
                "url='" + url + '\'' +
                ", duration=" + duration +
                ", showCount=" + showCount +
                ", showed=" + showed +
                '}';
    }

    public static double durationOf(StubLink stubLink) {
        return stubLink.duration;
    }

    public static class DurationComparatorDescending implements Comparator<StubLink> {
        @Override
        public int compare(StubLink lhs, StubLink rhs) {
            // Negating the ascending comparison puts a link of duration 30 before one of duration
            // 10.
            return Double.compare(durationOf(lhs), durationOf(rhs)) * -1;
        }
    }
}

/*
 * List of stub links at one priority, with helpers that pick links for playback without changing
 * their state. filter and sortByDurationDescending return new lists that share the same StubLink
 * objects, so calling show() on a result also updates the link inside this array.
 * getShowCountListAscending reports which show counts are present.
 */
package dat.sdk.library.configurator.data;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class StubOnePriorityArray extends ArrayList<StubLink> {

    public StubOnePriorityArray() {
        super();
    }

    public StubOnePriorityArray(Collection<? extends StubLink> c) {
        super(c);
    }

    public static StubOnePriorityArray getStubOnePriorityArrayOrEmpty(@Nullable StubOneQualityMap stubOneQualityMap, @Nullable StubPriority stubPriority) {
        // Returns the stored array itself, so edits to it reach the map; otherwise returns a new
        // empty array that is not put into the map.
        if (stubOneQualityMap != null && stubPriority != null && stubOneQualityMap.get(stubPriority) != null) {
            return stubOneQualityMap.get(stubPriority);
        } else {
            return new StubOnePriorityArray();
        }
    }

    public static void resetShowedInStabOnePriorityArray(@Nullable StubOnePriorityArray stubOnePriorityArray) {
        if (stubOnePriorityArray == null) {
            return;
        }

        for (StubLink stubLink : stubOnePriorityArray) {
            stubLink.resetShowed();
        }
    }

    public static boolean stabOnePriorityArrayIsNotEmpty(StubOnePriorityArray stubOnePriorityArray) {
        boolean isNotEmpty = false;

        if (stubOnePriorityArray == null) {
            return false;
        }

        for (StubLink stubLink : stubOnePriorityArray) {
            // Null elements do not count, so a list holding only nulls is empty.
            if (stubLink != null) {
                isNotEmpty = true;
                break;
            }
        }
        return isNotEmpty;
    }

    public StubOnePriorityArray filter(@Nullable Boolean showedFilter,
                                       @Nullable Integer showCountFilter,
                                       @Nullable Double durationFilter,
                                       @Nullable Integer maxShowCountFilter,
                                       @Nullable Double maxDurationFilter) {
        StubOnePriorityArray stubOnePriorityArray = new StubOnePriorityArray();

        for (StubLink stubLink : this) {
            // A null filter is ignored, and a set filter drops any link that fails it. showed,
            // showCount and duration must match exactly, while the two max filters are inclusive
            // upper bounds: maxDurationFilter 30.0 keeps 30.0 and drops 30.5.
            if ((showedFilter != null && !showedFilter.equals(stubLink.isShowed())) ||
                    (showCountFilter != null && !showCountFilter.equals(stubLink.getShowCount())) ||
                    (durationFilter != null && !durationFilter.equals(stubLink.getDuration())) ||
                    (maxShowCountFilter != null && maxShowCountFilter < stubLink.getShowCount()) ||
                    (maxDurationFilter != null && maxDurationFilter < stubLink.getDuration())) {
                continue;
            }
            stubOnePriorityArray.add(stubLink);
        }
        return stubOnePriorityArray;
    }

    public List<Integer> getShowCountListAscending(@Nullable Double maxDurationFilter, @Nullable Boolean showedFilter) {
        List<Integer> showCountValues = new ArrayList<>();
        // Integer.MAX_VALUE is a sentinel tail, so every smaller count finds an insertion point;
        // it is removed before returning.
        showCountValues.add(Integer.MAX_VALUE);
        for (StubLink stubLink : this) {

            // A link is skipped only when it is showed and showedFilter is false, or when it is
            // longer than maxDurationFilter; a true or null showedFilter keeps showed links.
            if ((stubLink.isShowed() && showedFilter != null && !showedFilter) ||
                    (maxDurationFilter != null && stubLink.getDuration() > maxDurationFilter)) {
                continue;
            }

            Integer currentShowCount = stubLink.getShowCount();
            int showCountValuesSize = showCountValues.size();

            // Insertion keeps the list sorted and distinct. Counts 2, 0, 2, 1 give [2, MAX], then
            // [0, 2, MAX], then no change, then [0, 1, 2, MAX], and finally [0, 1, 2] once the
            // sentinel is removed. Breaking right after the insert keeps the fixed loop bound
            // valid.
            for (int i = 0; i < showCountValuesSize; i++) {
                Integer showCountFromList = showCountValues.get(i);
                if (currentShowCount.equals(showCountFromList)) {
                    break;
                }
                if (currentShowCount < showCountFromList) {
                    showCountValues.add(i, currentShowCount);
                    break;
                }
            }
        }
        showCountValues.remove(showCountValues.size() - 1);
        return showCountValues;
    }

    public StubOnePriorityArray sortByDurationDescending() {
        StubOnePriorityArray stubOnePriorityArray = new StubOnePriorityArray(this);
        // Collections.sort is stable, so links of equal duration keep their order from this array.
        Collections.sort(stubOnePriorityArray, new StubLink.DurationComparatorDescending());
        return stubOnePriorityArray;
    }
}

package nsk.ads.sdk.library.configurator.data;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The class inherited from {@code ArrayList<StubLink>}, which does not redefine the parent methods
 */
public final class StubOnePriorityArray extends ArrayList<StubLink> {

    public StubOnePriorityArray() {
    }

    public StubOnePriorityArray(Collection<? extends StubLink> c) {
        super(c);
    }

    /**
     * Stub method that returns the {@code nsk
     * .ads.sdk.library.configurator.data.StubOnePriorityArray} class, which is contained in the
     * <Code> StabOneQualityMap <Code> class code> code, depending on the abstract link on the
     * transferred link
     *
     * @param stubOneQualityMap - object class {@code nsk
     *                          .ads.sdk.library.configurator.data.StubOneQualityMap}
     * @param stubPriority      - line with navigation link to the array
     * @return {@code nsk.ads.sdk.library.configurator.data.StubOnePriorityArray} class object
     * which is contained in the {@code nsk.ads.sdk.library.configurator.data
     * .StubOneQualityMap} class, or {@code new StubOnePriorityArray()};
     */
    public static StubOnePriorityArray getStubOnePriorityArrayOrEmpty(@Nullable StubOneQualityMap stubOneQualityMap,
                                                                      @Nullable StubPriority stubPriority) {
        // Returns the stored array itself, so changes to it show in the map. The empty fallback,
        // used for a null map, a null priority or a missing key, is not put into the map.
        return (stubOneQualityMap == null || stubPriority == null || stubOneQualityMap.get(stubPriority) == null) ?
                new StubOnePriorityArray() : stubOneQualityMap.get(stubPriority);
    }

    /**
     * The method overwrites the variable code showed in the {@code nsk
     * .ads.sdk.library.configurator.data.StubLink} class to the original (false)
     *
     * @param stubOnePriorityArray - the {@code nsk
     *                             .ads.sdk.library.configurator.data.StubOnePriorityArray} class object
     */
    public static void resetShowedInStabOnePriorityArray(@Nullable StubOnePriorityArray stubOnePriorityArray) {
        // A null array is ignored. Only the showed flags are cleared; show counts stay.
        if (stubOnePriorityArray == null) return;
        for (StubLink stubLink : stubOnePriorityArray) {
            stubLink.resetShowed();
        }
    }

    /**
     * Method that checks for an object {@code nsk
     * .ads.sdk.library.configurator.data.StubOnePriorityArray} the contents of least one {@code
     * nsk.ads.sdk.library.configurator.data.StubLink} class object
     *
     * @param stubOnePriorityArray - the {@code nsk.ads.sdk.library.configurator.data
     *                             .StubOnePriorityArray} class object
     * @return true - the class object contains at least one {@code nsk
     * .ads.sdk.library.configurator.data.StubLink} class object, otherwise false
     */
    public static boolean stabOnePriorityArrayIsNotEmpty(StubOnePriorityArray stubOnePriorityArray) {
        // Null elements are skipped, so an array holding only nulls counts as empty.
        if (stubOnePriorityArray == null) return false;
        for (StubLink stubLink : stubOnePriorityArray) {
            if (stubLink != null) return true;
        }
        return false;
    }

    /**
     * Filter the contents of the StubOnePriorityArray class object in
     * {@code isShowed} fields; {@code showCount}; {@code duration}.
     * The filtration conditions are overlapping.
     *
     * @param isShowed      General filter field, if *isShowed == null* filtering by this
     *                      parameter is not performed
     * @param showCount     General filter field, if *showCount == null* filtering by this
     *                      parameter is not performed
     * @param duration      General filter field, if *duration == null* filtering by this
     *                      parameter is not performed
     * @param maxShowsCount Filter field until the {@code maxShowsCount} inclusive will be
     *                      leaves, if *maxShowsCount == null* filtering by this parameter is not
     *                      performed
     * @param durationMax   Filter field up to the filter {@code durationMax} inclusive will be
     *                      leaves, if *durationMax == null* filtering by this parameter is not
     *                      performed
     * @return Filter {@code nsk.ads.sdk.library.configurator.data.StubOnePriorityArray} class
     * object.
     */
    public StubOnePriorityArray filter(
            @Nullable final Boolean isShowed,
            @Nullable final Integer showCount,
            @Nullable final Double duration,
            @Nullable final Integer maxShowsCount,
            @Nullable final Double durationMax) {

        // Conditions combine with AND: a link is kept only if it passes every non-null argument.
        // With all arguments null, the result is a new array holding the same link objects.
        final StubOnePriorityArray result = new StubOnePriorityArray();

        for (StubLink stubLink : this) {
            // duration must equal the link's duration exactly, so 30.0 does not match 29.999.
            // maxShowsCount and durationMax are inclusive: maxShowsCount 2 keeps counts 0, 1 and
            // 2.
            if ((isShowed != null && !isShowed.equals(stubLink.isShowed()))
                    || (showCount != null && !showCount.equals(stubLink.getShowCount()))
                    || (duration != null && !duration.equals(stubLink.getDuration()))
                    || (maxShowsCount != null && maxShowsCount < stubLink.getShowCount())
                    || (durationMax != null && durationMax < stubLink.getDuration())) {
                continue;
            }
            result.add(stubLink);
        }

        return result;
    }

    /**
     * Method that returns a List class object consisting of unique showCount values, sorted in
     * ascending order
     *
     * @param maxDuration  Filter field up to filtering inclusive {@code maxDuration} will be
     *                     leaves, if *maxDuration == null* filtering by this parameter is not
     *                     performed
     * @param isShowed     The general field of the filter, affecting the result, when equal to
     *                     false, links that were already shown are not taken into account
     * @return list of unique show counts in ascending order.
     */
    public List<Integer> getShowCountListAscending(@Nullable final Double maxDuration, @Nullable final Boolean isShowed) {
        ArrayList<Integer> sortedList = new ArrayList<>();

        // Integer.MAX_VALUE sits at the end as a sentinel, so every smaller count finds a slot
        // before it during insertion. It is removed before returning.
        int nullSign = Integer.MAX_VALUE;

        sortedList.add(nullSign);

        for (StubLink stab : this) {
            // Shown links are skipped only when isShowed is false; null or true keeps them. A link
            // longer than maxDuration is skipped, and one of equal length is kept.
            if ((stab.isShowed() && (isShowed != null && !isShowed)) || (maxDuration != null && stab.getDuration() > (double) maxDuration))
                continue;

            final Integer showCount = stab.getShowCount();
            // This is an insertion sort that drops duplicates: counts 2, 0, 2, 1 build [0, 1, 2,
            // MAX]. The size is read once, which holds because the loop breaks right after any
            // insert.
            for (int i = 0, sortedListSize = sortedList.size(); i < sortedListSize; i++) {
                Integer sortedShowsCount = sortedList.get(i);
                if (showCount.equals(sortedShowsCount)) {
                    break;
                }

                if (showCount < sortedShowsCount) {
                    sortedList.add(i, showCount);
                    break;
                }
            }
        }
        // The sentinel is always last. With no qualifying links, the result is an empty list.
        sortedList.remove(sortedList.size() - 1);
        return sortedList;
    }

    /**
     * In a mirror method {@code nsk
     * .ads.sdk.library.configurator.data.StubOnePriorityArray} class object
     * arranges the internal class fields in descending order
     *
     * @return or {@code nsk.ads.sdk.library.configurator.data.StubOnePriorityArray} class object
     * with fields sorted by duration, in descending order.
     */
    public StubOnePriorityArray sortByDurationDescending() {
        // Sorts a copy, so this array keeps its order while the link objects are shared.
        // Collections.sort is stable, so equal durations keep their relative order.
        final StubOnePriorityArray result = new StubOnePriorityArray(this);
        Collections.sort(result, new StubLink.DurationComparatorDescending());
        return result;
    }
}

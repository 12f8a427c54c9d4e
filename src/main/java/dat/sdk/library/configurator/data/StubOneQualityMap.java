/*
 * Middle level of the stub catalogue, mapping each StubPriority to its StubOnePriorityArray for
 * one quality type. Its static helpers take a StubMap or a single quality map, tolerate nulls, and
 * pass per-priority work to StubOnePriorityArray.
 */
package dat.sdk.library.configurator.data;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class StubOneQualityMap extends HashMap<StubPriority, StubOnePriorityArray> {

    public StubOneQualityMap() {
        super();
    }

    public StubOneQualityMap(int initialCapacity) {
        super(initialCapacity);
    }

    public static StubOneQualityMap getStabOneQualityMapOrEmpty(@Nullable StubMap stubMap, @Nullable String qualityType) {
        // Returns the stored map, so edits to it reach the StubMap; a missing quality gives a
        // fresh map that is not inserted.
        if (stubMap != null && qualityType != null && stubMap.get(qualityType) != null) {
            return stubMap.get(qualityType);
        } else {
            return new StubOneQualityMap();
        }
    }

    public static void resetShowedInStabOneQualityMap(@Nullable StubOneQualityMap stubOneQualityMap) {
        if (stubOneQualityMap == null) {
            return;
        }

        for (HashMap.Entry<StubPriority, StubOnePriorityArray> stubOnePriorityArrayEntry : stubOneQualityMap.entrySet()) {
            StubOnePriorityArray.resetShowedInStabOnePriorityArray(stubOnePriorityArrayEntry.getValue());
        }
    }

    /**
     * Looks the quality up first, so a null map, a null type and an unknown type all give false.
     */
    public static boolean stabOneQualityMapIsNotEmpty(@Nullable StubMap stubMap, @Nullable String qualityType) {
        StubOneQualityMap stubOneQualityMap = getStabOneQualityMapOrEmpty(stubMap, qualityType);
        return stabOneQualityMapIsNotEmpty(stubOneQualityMap);
    }

    public static boolean stabOneQualityMapIsNotEmpty(@Nullable StubOneQualityMap stubOneQualityMap) {
        if (stubOneQualityMap == null) {
            return false;
        }

        // True as soon as one priority array holds a non-null link.
        for (HashMap.Entry<StubPriority, StubOnePriorityArray> stubOnePriorityArrayEntry : stubOneQualityMap.entrySet()) {
            if (StubOnePriorityArray.stabOnePriorityArrayIsNotEmpty(stubOnePriorityArrayEntry.getValue())) {
                return true;
            }
        }
        return false;
    }

    public StubOnePriorityArray getStabOnePriorityArrayOrEmpty(@Nullable StubPriority stubPriority) {
        return StubOnePriorityArray.getStubOnePriorityArrayOrEmpty(this, stubPriority);
    }
}

/*
 * Top of a three-level stub catalogue: a quality type string maps to a StubOneQualityMap, which
 * maps a StubPriority to a StubOnePriorityArray of StubLink. The static helpers accept a null map
 * and walk every level through the lower classes' helpers. They answer whether any link exists and
 * whether any link has a given rounded duration, or clear every showed flag.
 */
package dat.sdk.library.configurator.data;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class StubMap extends HashMap<String, StubOneQualityMap> {

    public static void resetShowedInStabMap(@Nullable StubMap stubMap) {
        if (stubMap == null) {
            return;
        }

        for (HashMap.Entry<String, StubOneQualityMap> stubOneQualityMapEntry : stubMap.entrySet()) {
            StubOneQualityMap.resetShowedInStabOneQualityMap(stubOneQualityMapEntry.getValue());
        }
    }

    public static boolean stabMapIsNotEmpty(StubMap stubMap) {
        boolean isNotEmpty = false;

        if (stubMap == null) {
            return false;
        }

        Set<StubMap.Entry<String, StubOneQualityMap>> set = stubMap.entrySet();
        Iterator<StubMap.Entry<String, StubOneQualityMap>> iterator = set.iterator();
        StubMap.Entry<String, StubOneQualityMap> stubOneQualityMapEntry;
        while (iterator.hasNext()) {
            stubOneQualityMapEntry = iterator.next();
            // A quality counts as non-empty only if some priority array under it holds a non-null
            // link.
            if (StubOneQualityMap.stabOneQualityMapIsNotEmpty(stubOneQualityMapEntry.getValue())) {
                isNotEmpty = true;
                break;
            }
        }
        return isNotEmpty;
    }

    public static boolean stabMapContainsDuration(StubMap stubMap, int seconds) {
        if (stubMap == null) {
            return false;
        }

        for (HashMap.Entry<String, StubOneQualityMap> entry : stubMap.entrySet()) {
            for (HashMap.Entry<StubPriority, StubOnePriorityArray> entryStubOnePriorityArray : entry.getValue().entrySet()) {
                for (StubLink stubLink : entryStubOnePriorityArray.getValue()) {
                    // Durations are rounded to whole numbers first, so 14.5 and 15.4 both match
                    // 15, while 15.5 rounds to 16 and does not.
                    if (Math.round(stubLink.getDuration()) == seconds) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * An unknown or null quality yields a fresh empty map that is not stored here.
     */
    public StubOneQualityMap getStubOneQualityMapOrEmpty(@Nullable String qualityType) {
        return StubOneQualityMap.getStabOneQualityMapOrEmpty(this, qualityType);
    }

    public void resetShowedInStabMap() {
        resetShowedInStabMap(this);
    }
}

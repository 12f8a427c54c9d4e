package nsk.ads.sdk.library.configurator.data;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Class representing a map with each key <Code> VideoQuality </Code>;
 * containing a map with keys, each of which corresponds to <Code> StabPriority </Code>
 */
public final class StubMap extends HashMap<String, StubOneQualityMap> {

    /**
     * The method overwrites the variable code showed in the {@code nsk
     * .ads.sdk.library.configurator.data.StubLink} class to the original (false)
     *
     * @param stubMap - the {@code nsk.ads.sdk.library.configurator.data.StubMap} class object
     */
    public static void resetShowedInStabMap(@Nullable final StubMap stubMap) {
        // A null map is ignored. Only the showed flag of every link, in every quality and
        // priority, is cleared; show counts stay.
        if (stubMap == null) return;
        for (Map.Entry<String, StubOneQualityMap> oneQualityMapEntry : stubMap.entrySet()) {
            StubOneQualityMap.resetShowedInStabOneQualityMap(oneQualityMapEntry.getValue());
        }
    }

    /**
     * Method that checks whether to map there is a stab with the required duration
     *
     * @return true- find a stab with the required duration, otherwise false
     */
    public static boolean stabMapContainsDuration(final StubMap stubMap, final int duration) {
        // A null map has no durations. Every quality and priority is walked, and the first match
        // returns.
        if (stubMap == null) return false;

        for (Map.Entry<String, StubOneQualityMap> oneQualityMapEntry : stubMap.entrySet()) {
            final StubOneQualityMap stubOneQualityMap = oneQualityMapEntry.getValue();
            for (Map.Entry<StubPriority, StubOnePriorityArray> priorityArrayEntry : stubOneQualityMap.entrySet()) {
                final StubOnePriorityArray stubOnePriorityArray = priorityArrayEntry.getValue();
                for (StubLink stubLink : stubOnePriorityArray) {
                    // The duration is rounded to the nearest whole number before the exact match,
                    // with halves rounded up: 29.5 matches 30 and 29.4 matches 29.
                    if (Math.round(stubLink.getDuration()) == duration) return true;
                }
            }
        }

        return false;
    }

    /**
     * Method that checks whether for {@code nsk
     * .ads.sdk.library.configurator.data.StubMap} exists hosted value
     *
     * @param stubMap - the {@code nsk.ads.sdk.library.configurator.data.StubMap} class object
     * @return true- class object contains record, otherwise false
     */
    public static boolean stabMapIsNotEmpty(final StubMap stubMap) {
        // True only when some quality holds a priority array with at least one non-null link.
        // Empty arrays, or arrays of nulls, still count as empty.
        if (stubMap == null) return false;
        for (Map.Entry<String, StubOneQualityMap> oneQualityMapEntry : stubMap.entrySet()) {
            if (StubOneQualityMap.stabOneQualityMapIsNotEmpty(oneQualityMapEntry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method that returns a {@code nsk
     * .ads.sdk.library.configurator.data.StubOneQualityMap} which is contained in mirror class
     *
     * @return or {@code nsk.ads.sdk.library.configurator.data.StubOneQualityMap} class object
     * or {@code new StubOneQualityMap()}
     */
    public StubOneQualityMap getStubOneQualityMapOrEmpty(@Nullable String mediaQuality) {
        // Never returns null. A null or unknown quality yields a new empty map that is not stored
        // here, so writes to that map do not reach this one.
        return StubOneQualityMap.getStabOneQualityMapOrEmpty(this, mediaQuality);
    }

    /**
     * The method overwrites the variable code showed in the {@code nsk
     * .ads.sdk.library.configurator.data.StubLink} class to the original (false)
     */
    public void resetShowedInStabMap() {
        resetShowedInStabMap(this);
    }
}

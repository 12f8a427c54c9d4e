package nsk.ads.sdk.library.configurator.data;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Class representing a map with each key <Code> StabPriority </Code> the array storing objects
 * <Code> StabLink </Code>
 */
public final class StubOneQualityMap extends HashMap<StubPriority, StubOnePriorityArray> {

    public StubOneQualityMap() {
    }

    /**
     * HashMap throws IllegalArgumentException for a negative initialCapacity.
     */
    public StubOneQualityMap(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * The method that returns the <Code> StabOneQualityMap </Code> class object or
     * <Code> new StabOneQualityMap () </Code>
     *
     * @param stubMap              class <Code> StabMap </Code> Class object
     * @param VideoQualityTypeName line with a link to the dictionary in class <Code> StabMap </Code>
     * @return The <Code> nsk.ads.sdk.library.configurator.data.StubOneQualityMap </Code> class
     * object or <Code> new StabOneQualityMap () </Code>
     */
    public static StubOneQualityMap getStabOneQualityMapOrEmpty(@Nullable StubMap stubMap, @Nullable String VideoQualityTypeName) {
        // Never returns null. A null map, a null name, a missing key, or a key mapped to null each
        // give a new empty map that is not stored, so writes to it are lost. Otherwise the stored
        // map itself is returned.
        return (stubMap == null || VideoQualityTypeName == null || stubMap.get(VideoQualityTypeName) == null) ? new StubOneQualityMap() : stubMap.get(VideoQualityTypeName);
    }

    /**
     * The method overwrites the variable code showed in the {@code nsk
     * .ads.sdk.library.configurator.data.StubLink} class to the original value (false)
     *
     * @param stubOneQualityMap - the {@code nsk
     *                          .ads.sdk.library.configurator.data.StubOneQualityMap} class object
     */
    public static void resetShowedInStabOneQualityMap(@Nullable StubOneQualityMap stubOneQualityMap) {
        // A null map is ignored, and null priority arrays inside it are skipped by the array-level
        // reset. Only showed flags change.
        if (stubOneQualityMap == null) return;
        for (Map.Entry<StubPriority, StubOnePriorityArray> priorityArrayEntry : stubOneQualityMap.entrySet()) {
            StubOnePriorityArray.resetShowedInStabOnePriorityArray(priorityArrayEntry.getValue());
        }
    }

    /**
     * Method that checks that the contents of the {@code nsk.ads.sdk.library.configurator.data.StubLink} exists
     * in the {@code nsk.ads.sdk.library.configurator.data.StubOneQualityMap} class object
     *
     * @param stubMap              - the {@code nsk
     *                             .ads.sdk.library.configurator.data.StubMap} class object
     * @param videoQualityTypeName -link to the dictionary in a class {@code nsk
     *                             .ads.sdk.library.configurator.data.StubMap}
     * @return true - at least one {@code nsk
     * .ads.sdk.library.configurator.data.StubLink}  class object exists, otherwise false
     */
    public static boolean stabOneQualityMapIsNotEmpty(@Nullable StubMap stubMap, @Nullable String videoQualityTypeName) {
        // A null or unknown quality name resolves to an empty map, so the result is false and
        // nothing throws.
        return stabOneQualityMapIsNotEmpty(getStabOneQualityMapOrEmpty(stubMap, videoQualityTypeName));
    }

    /**
     * Method that checks that the content {@code nsk
     * .ads.sdk.library.configurator.data.StubLink} exists in the {@code nsk
     * .ads.sdk.library.configurator.data.StubOneQualityMap} class object
     *
     * @param stubOneQualityMap - the {@code nsk
     *                          .ads.sdk.library.configurator.data.StubOneQualityMap} class object
     * @return true - at least one {@code nsk
     * .ads.sdk.library.configurator.data.StubLink} class object exists, otherwise false
     */
    public static boolean stabOneQualityMapIsNotEmpty(@Nullable StubOneQualityMap stubOneQualityMap) {
        // Returns true at the first priority array holding a non-null link. Null arrays, empty
        // arrays and arrays of nulls all count as empty.
        if (stubOneQualityMap == null) return false;
        for (Map.Entry<StubPriority, StubOnePriorityArray> priorityArrayEntry : stubOneQualityMap.entrySet()) {
            if (StubOnePriorityArray.stabOnePriorityArrayIsNotEmpty(priorityArrayEntry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method that returns a {@code nsk.ads.sdk.library.configurator.data.StubOnePriorityArray}
     * class object contained in the {@code nsk.ads.sdk.library.configurator.data
     * .StubOneQualityMap} class object
     *
     * @param stubPriority - object of the {@code nsk.ads.sdk.library.configurator.data
     *                     .StubPriority} class
     * @return or {@code nsk.ads.sdk.library.configurator.data.StubOnePriorityArray} class object
     * or {@code new StubOnePriorityArray ()} from transferred subPriority link
     */
    public StubOnePriorityArray getStabOnePriorityArrayOrEmpty(@Nullable StubPriority stubPriority) {
        // Same lookup as the static method, applied to this map. The empty fallback array is not
        // stored, so writes to it are lost.
        return StubOnePriorityArray.getStubOnePriorityArrayOrEmpty(this, stubPriority);
    }
}

/*
 * Keys of StubOneQualityMap, under which stub link arrays are grouped.
 */
package dat.sdk.library.configurator.data;

public enum StubPriority {
    FIRST,
    SECOND,
    THIRD
}

/*
 * Defines a single constant, IN, as the only value of this enum.
 */
package valvovia.yq;

public enum RecordClass {
    IN
}

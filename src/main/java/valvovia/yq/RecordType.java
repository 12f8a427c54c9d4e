/*
 * Defines one constant, TXT, the only value this enum has.
 */
package valvovia.yq;

public enum RecordType {
    TXT
}

/*
 * Empty final class declaring no members beyond Java's implicit constructor.
 */
package valvovia.tabs;

public final class Marker {
}

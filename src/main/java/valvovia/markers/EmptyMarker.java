/*
 * Empty final class with only the implicit default constructor.
 */
package valvovia.markers;

public final class EmptyMarker {}

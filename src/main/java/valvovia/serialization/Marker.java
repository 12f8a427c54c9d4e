/*
 * Declares an empty final class with no declared fields or methods.
 */
package valvovia.serialization;

public final class Marker {}

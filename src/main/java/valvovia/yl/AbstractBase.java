/*
 * Declares an empty abstract class with no fields or methods.
 */
package valvovia.yl;

public abstract class AbstractBase {}

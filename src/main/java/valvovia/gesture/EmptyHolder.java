/*
 * Declares a final class with no fields or methods, so it carries no state.
 */
package valvovia.gesture;

public final class EmptyHolder {
}

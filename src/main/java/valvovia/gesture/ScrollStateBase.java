/*
 * Declares an abstract class with no members for subclasses to inherit.
 */
package valvovia.gesture;

public abstract class ScrollStateBase {
}

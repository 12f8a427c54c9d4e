/*
 * Declares a final class with no members of any kind.
 */
package valvovia.yx;

public final class EmptyToken {
}

/*
 * Declares a final class with no fields or methods beyond the default constructor.
 */
package valvovia.helpers;

public final class EmptyPlaceholder {
}

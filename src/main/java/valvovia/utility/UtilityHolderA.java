/*
 * Declares an empty final class with no fields or methods.
 */
package valvovia.utility;

public final class UtilityHolderA {
}

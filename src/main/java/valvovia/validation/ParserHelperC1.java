/*
 * Declares an empty final class with no fields or methods.
 */
package valvovia.validation;

public final class ParserHelperC1 {
}

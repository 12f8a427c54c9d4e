/*
 * Declares an abstract class with no members, so it cannot be instantiated.
 */
package valvovia.extractor;

public abstract class ExtractionHelper {
}

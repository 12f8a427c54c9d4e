/*
 * Declares an empty interface, so implementing it adds no methods to a class.
 */
package valvovia.callbacks10;

public interface CallbackContract {
}

/*
 * Exposes one eagerly created instance through a static final field; the class holds no state.
 */
package valvovia.tasks;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}

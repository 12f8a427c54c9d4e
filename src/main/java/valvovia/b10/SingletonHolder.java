/*
 * Exposes one eagerly created shared instance through the static INSTANCE field.
 */
package valvovia.b10;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();
}

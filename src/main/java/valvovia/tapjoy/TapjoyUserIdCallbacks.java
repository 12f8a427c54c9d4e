/*
 * Static methods with empty bodies, each taking a TJSetUserIDListener first; calling any of them
 * has no effect and reads none of its arguments.
 */
package valvovia.tapjoy;

import com.tapjoy.TJSetUserIDListener;

// Empty default implementations of the TJSetUserIDListener callbacks.
public abstract class TapjoyUserIdCallbacks {

    public static void onFailureWithCode(final TJSetUserIDListener listener, final int code, final String message) {
    }

    public static void onFailure(final TJSetUserIDListener listener, final String message) {
    }

    public static void onSuccess(final TJSetUserIDListener listener) {
    }
}

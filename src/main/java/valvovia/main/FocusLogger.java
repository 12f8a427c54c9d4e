/*
 * Logs every focus move in a view tree at debug level under the FocusDebugger tag, printing the
 * old and the new focused view.
 */
package valvovia.main;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FocusLogger implements ViewTreeObserver.OnGlobalFocusChangeListener {

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Log.d("FocusDebugger", "oldFocus: " + oldFocus + " newFocus: " + newFocus);
    }
}

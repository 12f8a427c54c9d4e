/*
 * Declares showing and hiding the soft keyboard, each given the InputMethodManager to use.
 */
package valvovia.b2;

import android.view.inputmethod.InputMethodManager;

public interface SoftKeyboardController {
    void hideSoftInput(InputMethodManager inputMethodManager);

    void showSoftInput(InputMethodManager inputMethodManager);
}

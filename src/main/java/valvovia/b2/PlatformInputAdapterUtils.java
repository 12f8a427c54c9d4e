/*
 * Provides a static detach entry taking a PlatformTextInputAdapter; its body does nothing.
 */
package valvovia.b2;

import androidx.compose.ui.text.input.PlatformTextInputAdapter;

public abstract class PlatformInputAdapterUtils {
    public static void detach(PlatformTextInputAdapter platformTextInputAdapter) {
    }
}

/*
 * Provides one shared click listener, INSTANCE, that does nothing when a view is clicked.
 */
package valvovia.ads3;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}

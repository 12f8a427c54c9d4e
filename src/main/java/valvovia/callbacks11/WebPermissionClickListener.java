/*
 * Handles a dialog click for a web geolocation prompt by forwarding the GeolocationPermissions
 * callback, the requesting origin, the dialog and the clicked button to wa.a or wa.b.
 */
package valvovia.callbacks11;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.wa;

public final class WebPermissionClickListener implements DialogInterface.OnClickListener {
    // Selects which callback onClick() invokes.
    public final int action;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public WebPermissionClickListener(GeolocationPermissions.Callback callback, String origin, int action) {
        this.action = action;
        this.callback = callback;
        this.origin = origin;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the Android button or item identifier, such as DialogInterface.BUTTON_POSITIVE,
        // and is passed through unchanged. Action 0 chooses wa.a, and any other value chooses
        // wa.b.
        switch (this.action) {
            case 0:
                wa.a(this.callback, this.origin, dialogInterface, which);
                return;
            default:
                wa.b(this.callback, this.origin, dialogInterface, which);
                return;
        }
    }
}

/*
 * Holds no state, so one instance can serve any dialog; every dismissal, however caused, reaches
 * DialogRegion's static setter.
 */
package valvovia.dismisslisteners;

import android.content.DialogInterface;

import alnera.ru.ctv.ui.dialogs.DialogRegion;

/** Marks the region dialog as dismissed. */
public final class RegionDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogRegion.setDialogRegionDismissed();
    }
}

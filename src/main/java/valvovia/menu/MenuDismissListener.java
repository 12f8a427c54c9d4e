/*
 * Runs one of two MenuClass handlers when a dialog is dismissed. Type 0 goes to the app-info
 * handler and any other value to the bad-estimate handler, and both receive the menu and the
 * dismissed DialogInterface.
 */
package valvovia.menu;

import android.content.DialogInterface;

import alnera.ru.ctv.Menu.MenuClass;

public final class MenuDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final MenuClass menu;

    public MenuDismissListener(MenuClass menuClass, int i) {
        this.type = i;
        this.menu = menuClass;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                MenuClass.onAppInfoDismissed(this.menu, dialogInterface);
                return;
            default:
                MenuClass.clearCurrentDialogOnBadEstimateDismiss(this.menu, dialogInterface);
                return;
        }
    }
}

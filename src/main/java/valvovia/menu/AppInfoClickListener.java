/*
 * Routes a click in the app-info dialog to one of two static MenuClass handlers, chosen by the
 * type fixed at construction. Type 0 shows the user agreement, and any other value cancels the
 * dialog and shows the privacy policy.
 */
package valvovia.menu;

import android.app.Dialog;
import android.view.View;

import alnera.ru.ctv.Menu.AppInfoDialog;
import alnera.ru.ctv.Menu.MenuClass;

public final class AppInfoClickListener implements View.OnClickListener {
    public final int type;
    public final MenuClass menu;
    public final Dialog dialog;

    public AppInfoClickListener(MenuClass menuClass, AppInfoDialog appInfoDialog, int i) {
        this.type = i;
        this.menu = menuClass;
        // The field is typed as Dialog, but the constructor only accepts an AppInfoDialog, so the
        // casts in onClick always succeed.
        this.dialog = appInfoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MenuClass.showUserAgreementFromInfo(this.menu, (AppInfoDialog) this.dialog, view);
                return;
            default:
                MenuClass.cancelAppInfoAndShowPrivacyPolicy(this.menu, (AppInfoDialog) this.dialog, view);
                return;
        }
    }
}

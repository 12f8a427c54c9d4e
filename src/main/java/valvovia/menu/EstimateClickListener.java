/*
 * Forwards a click to MenuClass.submitEstimate with the menu, the estimate dialog, the clicked
 * view and a boolean fixed when the listener is made, passing the flag through unchanged.
 */
package valvovia.menu;

import android.app.Dialog;
import android.view.View;

import alnera.ru.ctv.Menu.EstimateDialog;
import alnera.ru.ctv.Menu.MenuClass;

public final class EstimateClickListener implements View.OnClickListener {
    public final boolean flag;
    public final MenuClass menu;
    public final Dialog dialog;

    public EstimateClickListener(MenuClass menuClass, EstimateDialog estimateDialog, boolean z) {
        this.menu = menuClass;
        this.dialog = estimateDialog;
        this.flag = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MenuClass.submitEstimate(this.menu, (EstimateDialog) this.dialog, this.flag, view);
    }
}

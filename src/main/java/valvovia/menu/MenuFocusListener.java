/*
 * Restyles a link text view when its focus changes, choosing the MenuClass styling method by type.
 * 0 styles the privacy policy link, 1 the terms link, and any other value the email link.
 */
package valvovia.menu;

import android.view.View;
import android.widget.TextView;

import alnera.ru.ctv.Menu.MenuClass;

public final class MenuFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final MenuClass menu;
    public final TextView textView;

    public MenuFocusListener(MenuClass menuClass, TextView textView, int i) {
        this.type = i;
        this.menu = menuClass;
        this.textView = textView;
    }

    /**
     * z is true when the view gains focus and false when it loses it, and it is passed through so
     * one handler serves both transitions.
     */
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                MenuClass.stylePrivacyPolicyLink(this.menu, this.textView, view, z);
                return;
            case 1:
                MenuClass.styleTermsLink(this.menu, this.textView, view, z);
                return;
            default:
                MenuClass.styleEmailLink(this.menu, this.textView, view, z);
                return;
        }
    }
}

/*
 * Holds five untyped values and, on click, casts them to the argument types of one of two static
 * handlers chosen by type: MenuClass.submitBadEstimate for 0, DivActionBinder.d for anything else.
 * Nothing is checked when the listener is built. A caller whose values don't match the chosen
 * branch gets a ClassCastException only when the view is clicked.
 */
package valvovia.menu;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;
import com.yandex.div2.DivAction;

import alnera.ru.ctv.Menu.BadEstimateDialog;
import alnera.ru.ctv.Menu.MenuClass;

public final class BindingClickListener implements View.OnClickListener {
    public final int type;
    public final Object host;
    public final Object handler;
    public final View targetView;
    public final Object payload;
    public final Object holder;

    /**
     * The arguments fill host, handler, targetView, payload and holder in that order. For type 0
     * they must be a MenuClass, two EditTexts, a String and a BadEstimateDialog. For any other
     * type they must be a BindingContext, a DivActionBinder, a View, a DivAction and an
     * OverflowMenuWrapper.
     */
    public BindingClickListener(Object host, Object handler, View view, Object payload, Object holder, int i) {
        this.type = i;
        this.host = host;
        this.handler = handler;
        this.targetView = view;
        this.payload = payload;
        this.holder = holder;
    }

    // type 0 handles the bad-estimate dialog, otherwise a div overflow menu action
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MenuClass.submitBadEstimate((MenuClass) this.host, (EditText) this.handler, (EditText) this.targetView, (String) this.payload, (BadEstimateDialog) ((Dialog) this.holder), view);
                return;
            default:
                DivActionBinder.d((BindingContext) this.host, (DivActionBinder) this.handler, this.targetView, (DivAction) this.payload, (OverflowMenuWrapper) this.holder, view);
                return;
        }
    }
}

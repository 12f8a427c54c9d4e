package alnera.ru.ctv.Menu;

import android.app.Dialog;
import android.content.Context;

/** The menu's app information dialog; MenuClass sets its content. */
public class AppInfoDialog extends Dialog {
    public AppInfoDialog(Context context) {
        super(context);
    }
}

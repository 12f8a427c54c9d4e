package alnera.ru.ctv.Menu;

import android.app.Dialog;
import android.content.Context;

/** The menu's low-rating feedback dialog; MenuClass sets its content. */
public class BadEstimateDialog extends Dialog {
    public BadEstimateDialog(Context context) {
        super(context);
    }
}

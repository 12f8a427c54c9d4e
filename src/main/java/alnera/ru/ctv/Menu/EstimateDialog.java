package alnera.ru.ctv.Menu;

import android.app.Dialog;
import android.content.Context;

/** The menu's rating dialog (stars); MenuClass sets its content. */
public class EstimateDialog extends Dialog {
    public EstimateDialog(Context context) {
        super(context);
    }
}

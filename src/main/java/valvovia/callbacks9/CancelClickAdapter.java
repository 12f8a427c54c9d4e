package valvovia.callbacks9;

import android.view.View;
import android.widget.Spinner;

import alnera.ru.ctv.ui.dialogs.DialogRegion;

/**
 * A click listener that the code shrinker shared between sources; kind names the source.
 * 21: the region row, it opens the region spinner.
 */
public final class CancelClickAdapter implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public CancelClickAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 21) {
            DialogRegion.openRegionSpinner((Spinner) target, view);
        }
    }
}

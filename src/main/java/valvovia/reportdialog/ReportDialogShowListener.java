/*
 * Relays a dialog's show event to ReportDialog or ReportDialogTV, holding the dialog under the
 * BaseReportDialog type and passing the shown DialogInterface along.
 */
package valvovia.reportdialog;

import android.content.DialogInterface;

import alnera.ru.ctv.Others.ReportDialog.BaseReportDialog;
import alnera.ru.ctv.Others.ReportDialog.ReportDialog;
import alnera.ru.ctv.Others.ReportDialog.ReportDialogTV;

/** Forwards the show event to the mobile or the TV report dialog, chosen by {@code kind}. */
public final class ReportDialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    /**
     * Its runtime class must match kind: ReportDialog for kind 0 and ReportDialogTV otherwise, or
     * the cast in onShow throws ClassCastException.
     */
    public final BaseReportDialog dialog;

    public ReportDialogShowListener(BaseReportDialog baseReportDialog, int kind) {
        this.kind = kind;
        this.dialog = baseReportDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Any kind other than 0 takes the TV path.
        switch (this.kind) {
            case 0:
                ReportDialog.onDialogShow((ReportDialog) this.dialog, dialogInterface);
                return;
            default:
                ReportDialogTV.onDialogShow((ReportDialogTV) this.dialog, dialogInterface);
                return;
        }
    }
}

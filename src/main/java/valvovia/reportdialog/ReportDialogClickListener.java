/*
 * Routes a view click, together with the clicked view, to one of two static ReportDialog handlers,
 * so one listener class serves both handlers.
 */
package valvovia.reportdialog;

import android.view.View;

import alnera.ru.ctv.Others.ReportDialog.ReportDialog;

/** Forwards a click to one of the report dialog's handlers, chosen by {@code kind}. */
public final class ReportDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Passed as the first argument to the handler, which receives the dialog explicitly rather
     * than being called on it.
     */
    public final ReportDialog dialog;

    public ReportDialogClickListener(ReportDialog reportDialog, int kind) {
        this.kind = kind;
        this.dialog = reportDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 runs the first handler; any other value runs the second.
        switch (this.kind) {
            case 0:
                ReportDialog.onFirstButtonClick(this.dialog, view);
                return;
            default:
                ReportDialog.onSecondButtonClick(this.dialog, view);
                return;
        }
    }
}

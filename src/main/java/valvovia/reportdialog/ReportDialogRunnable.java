/*
 * Wraps three static ReportDialog actions as a Runnable, with the dialog captured at construction,
 * so each can be scheduled wherever a Runnable is accepted.
 */
package valvovia.reportdialog;

import alnera.ru.ctv.Others.ReportDialog.ReportDialog;

/** Runs one of the report dialog's posted actions, chosen by {@code kind}. */
public final class ReportDialogRunnable implements Runnable {
    public final int kind;
    /**
     * Handed to the chosen action on every run; the runnable keeps no other state.
     */
    public final ReportDialog dialog;

    public ReportDialogRunnable(ReportDialog reportDialog, int i) {
        this.kind = i;
        this.dialog = reportDialog;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 are explicit; 2 and any other value run the third action.
        switch (this.kind) {
            case 0:
                ReportDialog.runFirstAction(this.dialog);
                return;
            case 1:
                ReportDialog.runSecondAction(this.dialog);
                return;
            default:
                ReportDialog.runThirdAction(this.dialog);
                return;
        }
    }
}

/*
 * Holds a ReportDialogTV and runs one of its two static actions each time the Runnable is
 * executed.
 */
package valvovia.reportdialog;

import alnera.ru.ctv.Others.ReportDialog.ReportDialogTV;

/** Runs one of the TV report dialog's posted actions, chosen by {@code kind}. */
public final class ReportDialogTVRunnable implements Runnable {
    public final int kind;
    public final ReportDialogTV tv;

    public ReportDialogTVRunnable(ReportDialogTV reportDialogTV, int i) {
        this.kind = i;
        this.tv = reportDialogTV;
    }

    @Override
    public final void run() {
        // Kind 0 runs the first action; any other value runs the second.
        switch (this.kind) {
            case 0:
                ReportDialogTV.runFirstAction(this.tv);
                return;
            default:
                ReportDialogTV.runSecondAction(this.tv);
                return;
        }
    }
}

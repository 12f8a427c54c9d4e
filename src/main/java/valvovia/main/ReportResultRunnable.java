/*
 * Applies the result of a problem-report send to the activity's report dialog. The mode picks
 * failure or success handling, and the activity is read from the ProblemReportCallback's activity
 * field.
 */
package valvovia.main;

import android.widget.Toast;

import alnera.ru.ctv.MainActivity;
import alnera.ru.ctv.ProblemReportCallback;
import alnera.ru.ctv.R;

public final class ReportResultRunnable implements Runnable {
    public final int mode;
    public final ProblemReportCallback holder;

    public ReportResultRunnable(ProblemReportCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    // mode 0 reports a failed send, any other mode a successful one
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The failure path shows the failure toast and re-enables the send button, so the
                // user can try sending again from the same dialog.
                MainActivity activity = this.holder.activity;
                MainActivity.getReportDialogOf(activity).
                        showToast(Toast.makeText(activity, R.string.report_dialog_failure, Toast.LENGTH_SHORT));
                MainActivity.getReportDialogOf(activity).enableClickSendButton();
                return;
            default:
                MainActivity activity2 = this.holder.activity;
                // The success toast is shown only if the dialog still exists.
                if (MainActivity.getReportDialogOf(activity2) != null) {
                    MainActivity.getReportDialogOf(activity2).
                            showToast(Toast.makeText(activity2, R.string.report_dialog_success, Toast.LENGTH_SHORT));
                }
                // The static shown flag is cleared whether or not a dialog is present, and before
                // any dismissal.
                MainActivity.isReportDialogShown = false;
                // Only a dialog that exists and is visible is dismissed.
                if (MainActivity.getReportDialogOf(activity2) != null && MainActivity.getReportDialogOf(activity2).isVisible()) {
                    MainActivity.getReportDialogOf(activity2).dismiss();
                }
        }
    }
}

package valvovia.reportdialog;

import android.view.View;

import alnera.ru.ctv.Others.ReportDialog.ReportDialogTV;

/** Forwards a click to one of the TV report dialog's handlers, chosen by {@code kind}. */
public final class ReportDialogTVClickListener implements View.OnClickListener {
    public final int kind;
    public final ReportDialogTV tv;

    public ReportDialogTVClickListener(ReportDialogTV reportDialogTV, int kind) {
        this.kind = kind;
        this.tv = reportDialogTV;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReportDialogTV.onFirstButtonClick(this.tv, view);
                return;
            // Every kind other than 0, negative included, reaches the second handler.
            default:
                ReportDialogTV.onSecondButtonClick(this.tv, view);
                return;
        }
    }
}

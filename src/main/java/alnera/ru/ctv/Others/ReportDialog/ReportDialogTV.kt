package alnera.ru.ctv.Others.ReportDialog

import android.content.DialogInterface
import android.view.View
import androidx.core.view.isVisible
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogReportBinding
import valvovia.reportdialog.ReportDialogTVClickListener

/** The TV's report: it also asks for an e-mail address, which goes to the feedback server. */
class ReportDialogTV(private val isReportIssue: Boolean = true) : BaseReportDialog(1) {
    override fun setupViews(binding: DialogReportBinding) {
        binding.titleTextView.setText(if (isReportIssue) R.string.report_issue_title else R.string.report_playlist_title)
        binding.problemsContainer.isVisible = isReportIssue
        binding.emailEditText.isVisible = true
        binding.sendButton.setOnClickListener(ReportDialogTVClickListener(this, 0))
        binding.cancelButton.setOnClickListener(ReportDialogTVClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun onFirstButtonClick(dialog: ReportDialogTV, view: View) = dialog.send()

        @JvmStatic
        fun onSecondButtonClick(dialog: ReportDialogTV, view: View) = dialog.dismiss()

        /** On TV the send button takes focus, so the remote can send at once. */
        @JvmStatic
        fun onDialogShow(dialog: ReportDialogTV, dialogInterface: DialogInterface) {
            dialog.binding?.sendButton?.requestFocus()
        }
    }
}

/*
 * Phone variant of the report sheet. setupViews picks the title and hides the problem list by
 * isReportIssue, and wires both buttons through one shared click listener. The companion holds
 * static handlers that take the dialog as an argument: the first button sends through the base
 * class, the second dismisses, and the show handler expands the sheet.
 */
package alnera.ru.ctv.Others.ReportDialog

import android.content.DialogInterface
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogReportBinding
import valvovia.reportdialog.BottomSheetDraggableCallback
import valvovia.reportdialog.ReportDialogClickListener

/**
 * The phone's report, a bottom sheet; the report goes out by e-mail. From the playlist error
 * (isReportIssue false) it reports the loading error and lists no problems.
 */
class ReportDialog(
    private val isReportIssue: Boolean = true,
    private val isPlayerButton: Boolean = false,
) : BaseReportDialog(0) {
    override fun setupViews(binding: DialogReportBinding) {
        binding.titleTextView.setText(if (isReportIssue) R.string.report_issue_title else R.string.report_playlist_title)
        binding.problemsContainer.isVisible = isReportIssue
        // The same listener class serves both buttons, told apart by its second argument.
        binding.sendButton.setOnClickListener(ReportDialogClickListener(this, 0))
        binding.cancelButton.setOnClickListener(ReportDialogClickListener(this, 1))
        // Opened from the player, the comment field takes focus at once so typing can start.
        if (isPlayerButton) binding.commentEditText.requestFocus()
    }

    companion object {
        @JvmStatic
        fun onFirstButtonClick(dialog: ReportDialog, view: View) = dialog.send()

        @JvmStatic
        fun onSecondButtonClick(dialog: ReportDialog, view: View) = dialog.dismiss()

        /** The sheet opens fully expanded and then stays put. */
        @JvmStatic
        fun onDialogShow(dialog: ReportDialog, dialogInterface: DialogInterface) {
            // A show event from anything but a BottomSheetDialog, or a sheet without the
            // design_bottom_sheet view, is ignored.
            val sheet = (dialogInterface as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.addBottomSheetCallback(BottomSheetDraggableCallback(behavior))
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

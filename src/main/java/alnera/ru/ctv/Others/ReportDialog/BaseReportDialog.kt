/*
 * Base bottom sheet for the report dialogs. onCreateView inflates the layout, adds one checkbox
 * per ProblemType, then lets the subclass configure the views. send gathers the ticked problems,
 * the comment and the e-mail field into one call on the listener. The binding and the checkbox
 * list live only between onCreateView and onDestroyView, so send does nothing outside that span.
 */
package alnera.ru.ctv.Others.ReportDialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import alnera.ru.ctv.Constants.Enums.ProblemSource
import alnera.ru.ctv.Constants.Enums.ProblemType
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.databinding.DialogReportBinding
import valvovia.reportdialog.ReportDialogShowListener

/**
 * The problem report: the problems a person ticks, a comment and (on TV) an e-mail address. Send
 * hands them to the host, which posts or mails the report and dismisses the dialog.
 */
abstract class BaseReportDialog(private val showListenerKind: Int) : BottomSheetDialogFragment() {
    var reportSource: ProblemSource = ProblemSource.SIDE_BAR
    private var reportDialogInterface: ReportDialogInterface? = null
    protected var binding: DialogReportBinding? = null
    /**
     * Pairs each checkbox with the ProblemType it stands for; emptied in onDestroyView so that a
     * recreated view does not append a second set.
     */
    private val problemBoxes = mutableListOf<Pair<CheckBox, ProblemType>>()

    fun setReportDialogInterface(listener: ReportDialogInterface) {
        reportDialogInterface = listener
    }

    /** Sets up the variant's views: title, problem list and e-mail field. */
    protected abstract fun setupViews(binding: DialogReportBinding)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The subclass's kind is handed to ReportDialogShowListener together with this
            // fragment.
            setOnShowListener(ReportDialogShowListener(this@BaseReportDialog, showListenerKind))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogReportBinding.inflate(inflater, container, false)
        this.binding = binding
        ProblemType.values().forEach { type ->
            val box = CheckBox(requireContext()).apply { text = type.toString() }
            binding.problemsContainer.addView(box)
            problemBoxes.add(box to type)
        }
        // Runs after the checkboxes are added, so a subclass can hide the whole container.
        setupViews(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        problemBoxes.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the activity-wide flag however the dialog closes.
        MainActivity.isReportDialogShown = false
    }

    /**
     * Blocks repeat sends; showToast turns the button back on.
     */
    fun disableClickSendButton() {
        binding?.sendButton?.isEnabled = false
    }

    /** Shows why the report was not sent; the person may send again. */
    fun showToast(toast: Toast) {
        toast.show()
        binding?.sendButton?.isEnabled = true
    }

    protected fun send() {
        val binding = binding ?: return
        // Copied into an ArrayList because the listener takes ArrayList<String>.
        val problems = ArrayList(problemBoxes.filter { it.first.isChecked }.map { it.second.toString() })
        val comment = binding.commentEditText.text.toString()
        // Blank entries are dropped: ticked problems A and B with an empty comment give "A\nB",
        // and nothing ticked with comment "x" gives "x".
        val message = (problems + comment).filter { it.isNotBlank() }.joinToString("\n")
        reportDialogInterface?.onSendButtonClicked(message, problems, binding.emailEditText.text.toString())
    }
}

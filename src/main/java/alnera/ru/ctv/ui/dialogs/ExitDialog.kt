/*
 * Shows an exit confirmation dialog with two buttons: stay, which only closes it, and exit, which
 * also posts a fragment result under the key "EXIT_APP_DIALOG_REQUEST_KEY". The dialog does not
 * exit the app itself. Whatever listens for that key decides what happens next. setTheme restyles
 * the window, the root view, the buttons and the texts from a boolean that TLoader.getTheme
 * returns. It runs after the view is created and again on each configuration change.
 */
package alnera.ru.ctv.ui.dialogs

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import alnera.ru.ctv.Fragments.BaseDialogFragment
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogExitBinding
import alnera.ru.ctv.ui.math.TLoader

class ExitDialog : BaseDialogFragment() {

    /**
     * Holds the inflated views from onCreateView onward; every access uses safe calls, so calls
     * made before inflation do nothing.
     */
    private var dialogBinding: DialogExitBinding? = null

    companion object {
        @JvmStatic
        fun newInstance(): ExitDialog {
            val fragment = ExitDialog()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogBinding = DialogExitBinding.inflate(inflater, container, false)
        dialogBinding?.buttonStayInApp?.setOnClickListener(this::onStayInAppClicked)
        // Initial focus on the stay button means a remote or D-pad user lands on the
        // non-destructive choice.
        dialogBinding?.buttonStayInApp?.requestFocus()
        dialogBinding?.buttonExitApp?.setOnClickListener(this::onExitAppClicked)

        // Bound to viewLifecycleOwner, so the callback is removed with the view. While the view
        // exists, back only dismisses and posts no result.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            handleBackPressed(this)
        }

        return dialogBinding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.ExitDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Theming runs here because it needs dialogBinding, which onCreateView has already filled.
        setTheme()
    }

    private fun handleBackPressed(callback: OnBackPressedCallback) {
        dismiss()
    }

    private fun onStayInAppClicked(view: View) {
        dismiss()
    }

    private fun onExitAppClicked(view: View) {
        // The result bundle is empty; only the key matters to the listener that receives it.
        setFragmentResult("EXIT_APP_DIALOG_REQUEST_KEY", bundleOf())
        dismiss()
    }

    private fun setTheme() {
        // A true value selects the light drawables and colors in every branch below; false selects
        // the dark ones.
        val mIsWhiteTheme = TLoader.getTheme(context)
        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (mIsWhiteTheme) R.drawable.bg_dialog_exit
                else
                    R.drawable.bg_dialog_exit_dark
            )
        )

        val params = dialogBinding?.root?.layoutParams
        // Fixed width of 400 dp converted to pixels; for example density 2.0 gives 800 px. If the
        // root has no layoutParams yet, the width is skipped.
        params?.width = (400 * requireContext().resources.displayMetrics.density).toInt()
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogBinding?.root?.layoutParams = params

        dialogBinding?.root?.setBackgroundResource(
            if (mIsWhiteTheme) R.drawable.bg_dialog_exit
            else
                R.drawable.bg_dialog_exit_dark
        )

        dialogBinding?.buttonStayInApp?.setBackgroundResource(
            if (mIsWhiteTheme) R.drawable.bg_selector_dialog_exit_button
            else
                R.drawable.bg_selector_dialog_exit_button_dark
        )
        dialogBinding?.buttonStayInApp?.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                if (mIsWhiteTheme) R.color.button_dialog_exit_text_selector
                else
                    R.color.button_dialog_exit_text_selector_dark
            )
        )

        dialogBinding?.buttonExitApp?.setBackgroundResource(
            if (mIsWhiteTheme) R.drawable.bg_selector_dialog_exit_button
            else
                R.drawable.bg_selector_dialog_exit_button_dark
        )
        dialogBinding?.buttonExitApp?.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                if (mIsWhiteTheme) R.color.button_dialog_exit_text_selector
                else
                    R.color.button_dialog_exit_text_selector_dark
            )
        )

        dialogBinding?.textViewTitle?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (mIsWhiteTheme) R.color.colorLightGray600
                else
                    R.color.colorDarkGray500
            )
        )
        dialogBinding?.textViewDescription?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (mIsWhiteTheme) R.color.colorLightGray400
                else
                    R.color.colorDarkGray400
            )
        )
    }

    /**
     * False both before a dialog exists and after it is gone.
     */
    fun isShowing(): Boolean = dialog?.isShowing ?: false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplied so resources and the density-based width follow the new configuration.
        setTheme()
    }

}

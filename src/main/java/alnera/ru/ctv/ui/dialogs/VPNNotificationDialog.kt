/*
 * Shows a VPN notice with a close button and a "do not show again" checkbox. onAttach reads the
 * theme, the TV mode flag and the presets repository; updateTheme turns these into colours, and it
 * runs again when a configuration change brings a different theme. The dialog's width is a
 * fraction of the screen width, taken from a dimension resource that differs for portrait and
 * landscape. Both the close button and cancelling go through closeDialog. It saves the checkbox
 * choice, notifies the callback and dismisses the dialog.
 */
package alnera.ru.ctv.ui.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogVpnNotificationBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI
import alnera.ru.domain.PresetsRepository

class VPNNotificationDialog : DialogFragment() {

    /**
     * Set in onAttach, before closeDialog can use it.
     */
    private lateinit var presetsRepository: PresetsRepository

    private var binding: DialogVpnNotificationBinding? = null

    /**
     * Selects the TV-specific button background and the text colour selector in updateTheme.
     */
    private var tvMode = false
    private var isWhiteTheme = true

    /**
     * Optional; when set, it is told about every close before the dialog is dismissed.
     */
    var callback: VPNNotificationDialogInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isWhiteTheme = TLoader.getTheme(context)
        tvMode = Utils.isRunOnTV(context)
        presetsRepository = ManualDI.providePresetsRepository(context)
    }

    /**
     * Cancelling with the back key or an outside tap also goes through closeDialog, so the
     * checkbox choice is saved on this path too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeDialog()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Compared with the stored theme so that colours are rebuilt only when the theme has
        // actually changed.
        val isWhiteThemeTemp = TLoader.getTheme(context)
        if (isWhiteThemeTemp != isWhiteTheme) {
            isWhiteTheme = isWhiteThemeTemp
            updateTheme()
        }

        // screenWidthDp is converted to pixels here, while onStart reads the pixel width straight
        // from the display metrics.
        setupDialogWidth(Utils.pxFromDp(context, newConfig.screenWidthDp))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The title feature must be requested before any content is set on the window.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = DialogVpnNotificationBinding.inflate(inflater)

        binding?.cancelButton?.setOnClickListener {
            closeDialog()
        }

        // The scroll view only takes focus when its content actually scrolls
        binding?.contentScrollView?.post {
            val isScrollable = binding?.contentScrollView?.canScrollVertically(1) ?: false
            binding?.contentScrollView?.isFocusable = isScrollable
        }

        updateTheme()

        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The transparent window background leaves the root's own background colour as the visible
        // surface.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs once the dialog's window exists, which gives the dialog its starting width.
        setupDialogWidth(resources.displayMetrics.widthPixels)
    }

    private fun closeDialog() {
        // The checkbox is read only at close time; if it is unchecked, the repository is left
        // unchanged.
        binding?.doNotShowAgainCheckBox?.let {
            if(it.isChecked) {
                presetsRepository.disableVpnDialog()
            }
        }

        callback?.onClosed()
        dismiss()
    }

    /**
     * The dimension resource holds a float fraction of the screen width; for example, 1080 px
     * times 0.9 gives 972 px, and the height wraps the content.
     */
    private fun setupDialogWidth(screenWidthPx: Int) {
        val value = TypedValue()
        val dimensionResId = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            R.dimen.dialog_width_percent_vertical
        } else {
            R.dimen.dialog_width_percent_horizontal
        }

        resources.getValue(dimensionResId, value, true)
        val widthPx = (screenWidthPx * value.float).toInt()

        dialog?.window?.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun updateTheme() {
        binding?.root?.setBackgroundColor(
            resources.getColor(if (isWhiteTheme) R.color.colorDialogBackground else R.color.colorDialogBackgroundDark)
        )

        binding?.titleTextView?.setTextColor(
            resources.getColor(if (isWhiteTheme) R.color.colorDialogText else R.color.colorDialogTextDark)
        )

        binding?.descriptionTextView?.setTextColor(
            resources.getColor(if (isWhiteTheme) R.color.colorDialogTextGray else R.color.colorDialogTextGrayDark)
        )

        binding?.cancelButton?.setBackgroundResource(
            if (tvMode) R.drawable.bg_selector_dialog_button_tv else R.drawable.bg_selector_dialog_info
        )
        binding?.cancelButton?.setTextColor(
            resources.getColorStateList(if (tvMode) R.color.button_dialog_text_color_selector else R.color.button_dialog_text_color_default)
        )

        // Each theme update replaces the previous focus listener, so the current theme is used
        // whenever focus changes.
        binding?.doNotShowAgainCheckBox?.setOnFocusChangeListener { _, hasFocus ->
            updateCheckBoxTextColor(binding?.doNotShowAgainCheckBox, hasFocus)
        }
        // Colours the checkbox at once for its current focus state instead of waiting for a focus
        // change.
        updateCheckBoxTextColor(binding?.doNotShowAgainCheckBox, binding?.doNotShowAgainCheckBox?.hasFocus() ?: false)
    }

    /**
     * A dark theme or a focused checkbox uses the dark-theme text colour, and only a light theme
     * with no focus uses the light one; the two branches cover every case, so the initial 0 is
     * always replaced.
     */
    private fun updateCheckBoxTextColor(checkBox: CheckBox?, hasFocus: Boolean) {
        var color = 0

        if(!isWhiteTheme || hasFocus) {
            color = resources.getColor(R.color.colorDialogTextDark)
        } else if(isWhiteTheme && !hasFocus) {
            color = resources.getColor(R.color.colorDialogText)
        }

        checkBox?.setTextColor(color)
    }

    /**
     * Implemented by the owner to learn when the notice has been closed.
     */
    interface VPNNotificationDialogInterface {
        fun onClosed()
    }
}

/*
 * Shows a dialog asking the user to allow location access and passes the choice to a listener as
 * true for allow and false for deny. Its colours and drawables come from the light or dark theme
 * that TLoader.getTheme reports, applied when the view is created and again on every configuration
 * change. The dialog cannot be cancelled, and neither button closes it, so the listener's owner
 * must close it. In portrait the dialog sits at the bottom with a margin, and in landscape it is
 * centred. When the orientation changes, a layout listener hides the dialog, moves it and shows it
 * again.
 */
package alnera.ru.ctv.ui.dialogs

import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogLocationPermissionBinding
import alnera.ru.ctv.ui.math.TLoader

class LocationPermissionDialog : DialogFragment() {

    /**
     * Null until onCreateView runs, and every use goes through a safe call, so theme updates made
     * before that do nothing.
     */
    private var binding: DialogLocationPermissionBinding? = null
    /**
     * With no listener set, both buttons do nothing when tapped.
     */
    private var listener: ((Boolean) -> Unit)? = null

    /**
     * Given in dp and scaled by screen density, so with a density of 2.0 the window is offset by
     * 152 px.
     */
    private val BOTTOM_MARGIN = 76
    /**
     * Holds -1 until onCreateView stores the real orientation, which the layout listener then
     * compares against.
     */
    private var orientation = -1

    fun setListener(listener: (Boolean) -> Unit) {
        this@LocationPermissionDialog.listener = listener
    }

    fun isShowing() = dialog?.isShowing ?: false

    /**
     * Applies the theme resources again because the theme may have switched; the click listeners
     * set in onCreateView are left in place.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        checkGravityAndBottomMargin()
        val isWhiteTheme = TLoader.getTheme(context)
        binding?.root?.setBackgroundResource(
            if (isWhiteTheme) R.drawable.bg_dialog_location else R.drawable.bg_dialog_location_dark
        )
        binding?.imageViewIcon?.setImageResource(
            if (isWhiteTheme) R.drawable.ic_location else R.drawable.ic_location_dark
        )
        binding?.textViewPermissionText?.setTextColor(
            resources.getColor(if (isWhiteTheme) R.color.colorDialogLocationTextGray else R.color.colorDialogLocationTextGrayDark)
        )
        binding?.textViewPermissionText?.text =
            Html.fromHtml(getString(R.string.location_permission, resources.getString(R.string.app_name)))

        binding?.buttonLocationAllow?.setBackgroundResource(
            if (isWhiteTheme) R.drawable.bg_selector_dialog_location else R.drawable.bg_selector_dialog_location_dark
        )
        binding?.buttonLocationDisallow?.setBackgroundResource(
            if (isWhiteTheme) R.drawable.bg_selector_dialog_location else R.drawable.bg_selector_dialog_location_dark
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val isWhiteTheme = TLoader.getTheme(context)
        binding = DialogLocationPermissionBinding.inflate(inflater, container, false)
        binding?.root?.setBackgroundResource(
            if (isWhiteTheme) R.drawable.bg_dialog_location else R.drawable.bg_dialog_location_dark
        )
        binding?.imageViewIcon?.setImageResource(
            if (isWhiteTheme) R.drawable.ic_location else R.drawable.ic_location_dark
        )
        binding?.textViewPermissionText?.setTextColor(
            resources.getColor(if (isWhiteTheme) R.color.colorDialogLocationTextGray else R.color.colorDialogLocationTextGrayDark)
        )
        binding?.textViewPermissionText?.text =
            Html.fromHtml(getString(R.string.location_permission, resources.getString(R.string.app_name)))

        binding?.buttonLocationAllow?.setBackgroundResource(
            if (isWhiteTheme) R.drawable.bg_selector_dialog_location else R.drawable.bg_selector_dialog_location_dark
        )
        binding?.buttonLocationAllow?.setOnClickListener {
            listener?.invoke(true)
        }
        binding?.buttonLocationAllow?.requestFocus()

        binding?.buttonLocationDisallow?.setBackgroundResource(
            if (isWhiteTheme) R.drawable.bg_selector_dialog_location else R.drawable.bg_selector_dialog_location_dark
        )
        binding?.buttonLocationDisallow?.setOnClickListener {
            listener?.invoke(false)
        }

        // The back key and taps outside cannot close the dialog, so the only way out is a button
        // choice handled by the listener's owner.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // A transparent window lets the root's drawable background form the visible shape.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        checkGravityAndBottomMargin()

        orientation = resources.configuration.orientation
        // On rotation, hide the dialog while it is repositioned and show it again after the next layout pass
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener {
            // Global layout events fire on every layout pass, so this check limits the work to the
            // first pass after a rotation.
            if (orientation != resources.configuration.orientation) {
                orientation = resources.configuration.orientation
                dialog?.hide()
                checkGravityAndBottomMargin()
                // Posting to the decor view delays the show until the new gravity and offset have
                // been applied.
                dialog?.window?.decorView?.post {
                    dialog?.show()
                }
            }
        }

        return binding?.root
    }

    /**
     * Portrait places the window at the bottom, raised by BOTTOM_MARGIN; any other orientation
     * centres it with no vertical offset.
     */
    private fun checkGravityAndBottomMargin() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.window?.attributes?.let { attributes ->
                attributes.y = (BOTTOM_MARGIN * resources.displayMetrics.density).toInt()
                // The changed attributes are assigned back so that the window applies the new
                // offset.
                dialog?.window?.attributes = attributes
            }
        } else {
            // The offset is cleared before setGravity, and setGravity then applies the window
            // attributes, which include the cleared offset.
            dialog?.window?.attributes?.let { attributes ->
                attributes.y = 0
            }
            dialog?.window?.setGravity(Gravity.CENTER)
        }
    }

}

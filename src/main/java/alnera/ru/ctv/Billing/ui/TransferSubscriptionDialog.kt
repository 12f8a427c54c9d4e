/*
 * Shows a confirmation dialog for moving a subscription from another device to this one, with both
 * device names colored inside the description text. On confirm it posts a fragment result carrying
 * the checkbox state, then dismisses itself; the close button only dismisses. onCreateView must
 * set both device names before calling setTheme, since setTheme builds the spanned description
 * from them. onConfigurationChanged reruns setTheme so colors follow a day or dark switch.
 * onResume sets the window width to 60% of the screen.
 */
package alnera.ru.ctv.Billing.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import alnera.ru.ctv.Fragments.BaseDialogFragment
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogTransferSubscriptionBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI

/**
 * The transfer device name is the only argument; the local device name comes from ManualDI when
 * the view is created.
 */
class TransferSubscriptionDialog : BaseDialogFragment() {

    private var binding: DialogTransferSubscriptionBinding? = null
    private var transferDeviceName = ""
    private var thisDeviceName = ""
    private var isDayTheme = true

    companion object {
        @JvmStatic
        fun newInstance(transferDeviceName: String) =
            TransferSubscriptionDialog().apply {
                arguments = bundleOf(
                    "transfer_device_name" to transferDeviceName
                )
            }
    }

    /**
     * Fills the description with this device's name first and the transfer device's name second,
     * then colors each name by finding its position with indexOf. The color follows isDayTheme, so
     * the text must be rebuilt whenever the theme changes.
     */
    private fun getSpanFormatText(isDayTheme: Boolean): SpannableString {
        val text = getString(R.string.is_need_transfer_from_description).format(
            thisDeviceName, transferDeviceName
        )
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isDayTheme) R.color.colorLightGray500
                        else R.color.colorDarkGray500
                    )
                ),
                text.indexOf(thisDeviceName),
                text.indexOf(thisDeviceName) + thisDeviceName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // When both names are equal, the second occurrence is highlighted
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isDayTheme) R.color.colorLightGray500
                        else R.color.colorDarkGray500
                    )
                ),
                if (thisDeviceName != transferDeviceName) {
                    // With different names, for example "Phone" and "TV", each span starts at that
                    // name's first occurrence.
                    text.indexOf(transferDeviceName)
                } else {
                    text.lastIndexOf(transferDeviceName)
                },
                if (thisDeviceName != transferDeviceName) {
                    text.indexOf(transferDeviceName) + transferDeviceName.length
                } else {
                    text.lastIndexOf(transferDeviceName) + transferDeviceName.length
                },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Every color and drawable below picks its day or dark variant from the value TLoader.getTheme
     * returns.
     */
    private fun setTheme() {
        isDayTheme = TLoader.getTheme(context)
        binding?.textViewDescription?.text = getSpanFormatText(isDayTheme)
        binding?.root?.setBackgroundResource(
            if (isDayTheme) R.drawable.bg_dialog_cancel_subscription
            else R.drawable.bg_dialog_cancel_subscription_dark
        )
        binding?.trafficCheckBox?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isDayTheme) R.color.colorLightGray600
                else R.color.colorDarkGray500
            )
        )
        binding?.trafficCheckBox?.buttonDrawable = ContextCompat.getDrawable(
            requireContext(),
            if (isDayTheme) R.drawable.check_box_selector
            else R.drawable.check_box_selector_dark
        )
        binding?.textViewTitle?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isDayTheme) R.color.colorLightGray600
                else R.color.colorDarkGray500
            )
        )
        binding?.textViewDescription?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isDayTheme) R.color.colorLightGray400
                else R.color.colorDarkGray400
            )
        )
    }

    /**
     * Returns false before the dialog exists and after it is destroyed, as well as while it is
     * hidden.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setTheme()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If getFromBundle gives no value, the name already held by the field is kept.
        transferDeviceName = getFromBundle(savedInstanceState, "transfer_device_name") as String? ?: transferDeviceName
        binding = DialogTransferSubscriptionBinding.inflate(inflater, container, false)
        // This name must be set before setTheme, which formats it into the description.
        thisDeviceName = ManualDI.provideDeviceName(requireContext())
        setTheme()
        // Focus starts on the confirm button, so remote or key navigation begins there.
        binding?.buttonTransferSubscription?.requestFocus()

        binding?.buttonTransferSubscription?.setOnClickListener {
            // The receiver reads "mobile_priority_bundle_key" from this request key. The result is
            // posted before dismiss so it is delivered even though the dialog then closes.
            setFragmentResult(
                "transfer_subscription_request_key",
                bundleOf("mobile_priority_bundle_key" to binding!!.trafficCheckBox.isChecked)
            )
            dismiss()
        }
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }

        // On TV the checkbox is hidden and cannot be toggled, so the result carries whatever
        // checked state it already has.
        if (Utils.isRunOnTV(requireContext())) {
            binding?.trafficCheckBox?.visibility = View.GONE

            // This background depends on isDayTheme as setTheme just set it. setTheme does not
            // repeat this step, so a later theme change leaves the button background unchanged.
            binding?.buttonTransferSubscription?.background =
                resources.getDrawable(
                    if (isDayTheme) R.drawable.bg_selector_dialog_button_tv
                    else R.drawable.bg_selector_dialog_button_tv_dark
                )
        }

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            val displayMetrics = it.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // For example, a 1920-pixel-wide screen gives a 1152-pixel dialog.
            val maxWidth = (screenWidth * 0.6).toInt()
            val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
            params.width = maxWidth
            dialog!!.window!!.attributes = params
        }
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the root view's own themed drawable show without
        // the default frame behind it.
        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))
    }
}

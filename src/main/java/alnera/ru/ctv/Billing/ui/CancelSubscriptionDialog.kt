/*
 * Confirmation dialog for cancelling a subscription. The keep button only dismisses, while the
 * cancel button posts an empty fragment result under a fixed request key and then dismisses, so
 * the caller learns of a cancellation only through that key. setTheme picks light or dark
 * drawables and colors, plus TV-specific backgrounds for the keep button; it runs after inflation
 * and again on every configuration change. onStart clears the window background so the themed root
 * drawable is what shows.
 */
package alnera.ru.ctv.Billing.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import alnera.ru.ctv.Fragments.BaseDialogFragment
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogCancelSubscriptionBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI

class CancelSubscriptionDialog : BaseDialogFragment() {

    /**
     * Null until onCreateView inflates the layout; every use goes through safe calls, so styling
     * before inflation does nothing.
     */
    private var binding: DialogCancelSubscriptionBinding? = null

    /**
     * False when no dialog exists yet or any more.
     */
    fun isShowing(): Boolean = dialog?.isShowing ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCancelSubscriptionBinding.inflate(inflater, container, false).apply {
            buttonSaveSubscription.setOnClickListener {
                dismiss()
            }
        }
        // Must follow the binding assignment, since setTheme reads binding.
        setTheme()
        // Initial focus sits on the keep button, so confirming without moving focus dismisses
        // rather than cancels.
        binding?.buttonSaveSubscription?.requestFocus()
        binding?.buttonCancelSubscription?.setOnClickListener {
            // The bundle is empty because the key alone carries the signal, and the result is set
            // before dismiss so the listener receives it.
            setFragmentResult("cancel_subscription_request_key", bundleOf())
            dismiss()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                android.R.color.transparent
            )
        )
    }

    /**
     * The view is not rebuilt here, so colors are re-applied for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setTheme()
    }

    private fun setTheme() {
        val isLight = TLoader.getTheme(context)
        binding?.root?.setBackgroundResource(
            if (isLight) R.drawable.bg_dialog_cancel_subscription else R.drawable.bg_dialog_cancel_subscription_dark
        )
        val isTv = ManualDI.provideTvMode(requireContext())
        // Both branches set white text, so only the keep button's background differs between TV
        // and other modes.
        if (isTv) {
            binding?.buttonSaveSubscription?.setBackgroundResource(
                if (isLight) R.drawable.bg_selector_dialog_button_tv else R.drawable.bg_selector_dialog_button_tv_dark
            )
            binding?.buttonSaveSubscription?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
        } else {
            binding?.buttonSaveSubscription?.setBackgroundResource(
                if (isLight) R.drawable.bg_dialog_accent_button else R.drawable.bg_dialog_accent_button_dark
            )
            binding?.buttonSaveSubscription?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
        }
        binding?.buttonCancelSubscription?.setBackgroundResource(
            if (isLight) R.drawable.bg_selector_dialog_button else R.drawable.bg_selector_dialog_button_dark
        )
        binding?.buttonCancelSubscription?.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                if (isLight) R.color.button_dialog_text_accent_color_selector else R.color.button_dialog_text_accent_color_selector_dark
            )
        )
        binding?.textViewTitle?.setTextColor(ContextCompat.getColor(requireContext(),
            if (isLight) R.color.colorLightGray600 else R.color.colorDarkGray500
        ))
        binding?.textViewDescription?.setTextColor(ContextCompat.getColor(requireContext(),
            if (isLight) R.color.colorLightGray400 else R.color.colorDarkGray400
        ))
    }

    companion object {
        @JvmStatic
        fun newInstance() = CancelSubscriptionDialog()
    }
}

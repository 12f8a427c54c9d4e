/*
 * A screen where the user enters an e-mail to transfer a subscription. A tap on the Next arrow
 * checks the address and, if valid, asks the view model for the transfer device list for every
 * pack id with the yooMoney web-view service. The result goes to an EmailTransferResultHandler,
 * which runs once the fragment is resumed. The public methods can show or clear an error, put the
 * first pack on the buy button, count down a request block, or move on to BuySubscriptionFragment
 * with the e-mail. The binding, isBlock and isDayTheme are shared by all these paths and exist
 * only after onCreateView.
 */
package alnera.ru.ctv.Billing.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import alnera.ru.ctv.Fragments.BaseFragment
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter
import alnera.ru.ctv.ViewModels.SubscriptionEmailTransferViewModel
import alnera.ru.ctv.databinding.FragmentEmailTransferSubscriptionBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class EmailTransferSubscriptionFragment : BaseFragment() {
    internal var binding: FragmentEmailTransferSubscriptionBinding? = null
    /**
     * These defaults stay in force when getFromBundle returns null for their keys.
     */
    private var mobilePriority: Boolean = false
    private var whereUserDid: AdsPurchaiseReporter.WhereUserDid = AdsPurchaiseReporter.WhereUserDid.Menu

    internal var viewModel: SubscriptionEmailTransferViewModel? = null
    /**
     * The same service is used for the device-list request and for viewModel.destroy.
     */
    private val service = EnumPaymentService.yooMoneyWebView

    /**
     * True while the error style is shown, so a theme change redraws the red border instead of the
     * default one.
     */
    private var isBlock: Boolean = false
    internal var isDayTheme: Boolean = true

    /**
     * This is set when the fragment is constructed, so a tap within 500 ms of creation is also
     * ignored.
     */
    private var startClickTime = System.currentTimeMillis()
    /**
     * This runs the countdown on the main thread, and onDestroy removes its pending callbacks.
     */
    internal val unBlockHandler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        fun newInstance(mobilePriority: Boolean, whereUserDid: AdsPurchaiseReporter.WhereUserDid): EmailTransferSubscriptionFragment =
            EmailTransferSubscriptionFragment().apply {
                // onCreateView reads these back through getFromBundle under the same keys.
                arguments = bundleOf(
                    "mobile_priority" to mobilePriority,
                    "where_user_did" to whereUserDid
                )
            }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Colours and drawables are chosen again for the current day or night theme.
        setTheme()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        mobilePriority = getFromBundle(bundle, "mobile_priority") ?: mobilePriority
        whereUserDid = getFromBundle(bundle, "where_user_did") ?: whereUserDid
        LogD.d("subscription", "FragmentEmailTransferSubscription open")

        // A new view model is made and initialised each time the view is created, before any of
        // its data is read.
        viewModel = ManualDI.provideSubscriptionEmailTransferViewModel(requireContext())
        viewModel?.init()
        binding = FragmentEmailTransferSubscriptionBinding.inflate(inflater, container, false)
        // isFirstTime skips the block check, so the field starts with the default border.
        setTheme(true)

        binding?.buttonBack?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
            hideKeyboard()
        }

        // The text watcher is added later, so this prefill doesn't run afterTextChanged, and the
        // Next button keeps its inflated enabled state.
        val savedEmail = viewModel?.getSubscriptionEmail()
        if (savedEmail != null && binding?.editTextInputEmail != null) {
            binding?.editTextInputEmail?.setText(savedEmail)
        } else {
            binding?.imageViewNext?.isEnabled = false
        }

        binding?.editTextInputEmail?.let {
            it.requestFocusAndShowKeyboard(requireActivity())
        }

        binding?.editTextInputEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Any non-empty edit calls removeErrorText, which clears isBlock and hides
                // whatever error is shown.
                if (editable.isNullOrEmpty()) {
                    binding?.imageViewNext?.isEnabled = false
                } else {
                    removeErrorText(isDayTheme)
                }
            }

        })

        // Returning true consumes the IME action, and focus moves to the Next arrow so a remote
        // can select it.
        binding?.editTextInputEmail?.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            binding?.imageViewNext?.requestFocus()
            true
        }

        // The click listener is set again on every packs emission, so it always uses the latest
        // list. The pack is null when the list is empty.
        viewModel?.packs?.observe(viewLifecycleOwner) { packs ->
            val pack = packs.firstOrNull()
            LogD.d("subscription", "FragmentEmailTransferSubscription observer pack == ${pack?.packId}")
            binding?.imageViewNext?.setOnClickListener {
                // This debounce drops taps that come too close together. For example, after a tap
                // at 1000 ms, a tap at 1300 ms gives 300 < 500 and is dropped.
                if (System.currentTimeMillis() - startClickTime < 500)
                    return@setOnClickListener
                startClickTime = System.currentTimeMillis()
                val email = binding?.editTextInputEmail?.text.toString().trim()

                when (Utils.isCorrectMail(email)) {
                    true -> {
                        hideKeyboard()
                        removeErrorText(isDayTheme)
                        // The buy button stays hidden until a result handler shows the pack again.
                        binding?.buttonBuy?.visibility = View.GONE
                        // Every pack id goes into the request, but only the first pack goes to the
                        // result handler.
                        viewModel?.getSubscriptionTransferDeviceList(service, packs.map { it.packId }, email) {
                            val resultHandler = EmailTransferResultHandler(
                                it,
                                this@EmailTransferSubscriptionFragment,
                                Ref.ObjectRef<String>().apply { element = email },
                                pack
                            )
                            // If the callback arrives while the fragment is paused,
                            // launchWhenResumed holds it back until the fragment resumes.
                            lifecycleScope.launchWhenResumed { resultHandler.handle() }
                        }
                    }

                    false -> {
                        setErrorText(isDayTheme, getString(R.string.incorrect_email))
                    }
                }
            }
        }

        setupNextButton()

        return binding?.root
    }

    private fun hideKeyboard() {
        // The keyboard is hidden only when some view in the activity has focus, since its window
        // token is needed.
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * This restores the normal state: Next is enabled and the error text is emptied and hidden.
     */
    fun removeErrorText(isDayTheme: Boolean) {
        isBlock = false
        binding?.imageViewNext?.isEnabled = true
        binding?.textViewError?.visibility = View.GONE
        binding?.textViewError?.text = ""
        val ramkaView = binding?.editTextInputEmail
        ramkaView?.background = ContextCompat.getDrawable(requireContext(), if (isDayTheme) R.drawable.edit_text_default_background else R.drawable.edit_text_default_background_dark)
    }

    /**
     * A null text keeps the message already shown. setTheme relies on this to restyle without
     * changing the message.
     */
    fun setErrorText(isDayTheme: Boolean, text: String? = null) {
        isBlock = true
        binding?.imageViewNext?.isEnabled = false
        binding?.textViewError?.visibility = View.VISIBLE
        if (text != null)
            binding?.textViewError?.text = text
        val ramkaView = binding?.editTextInputEmail
        ramkaView?.background = ContextCompat.getDrawable(requireContext(), if (isDayTheme) R.drawable.edit_text_error_background else R.drawable.edit_text_error_background_dark)
    }

    private fun setTheme(isFirstTime: Boolean = false) {
        // TLoader decides the theme from the context. The later choices in this method depend only
        // on the result.
        isDayTheme = TLoader.getTheme(context)
        binding?.root?.setBackgroundResource(if (isDayTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
        binding?.toolbar?.setBackgroundResource(if (isDayTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
        binding?.buttonBuy?.setBackgroundResource(if (isDayTheme) R.drawable.bg_dialog_accent_gradient_button else R.drawable.bg_dialog_accent_gradient_button_dark)
        binding?.buttonBuy?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        binding?.textViewTitle?.setTextColor(ContextCompat.getColor(requireContext(), if (isDayTheme) R.color.colorLightGray600 else R.color.colorDarkGray500))

        binding?.buttonBack?.setImageResource(if (isDayTheme) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark)
        binding?.buttonBack?.setBackgroundResource(if (isDayTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)

        binding?.textViewError?.setTextColor(ContextCompat.getColor(requireContext(), if (isDayTheme) R.color.colorIncorrect else R.color.colorIncorrectDark))

        // On later calls, a blocked state gets the error border again. On the first call, or when
        // not blocked, it gets the default border.
        when (!isFirstTime && isBlock) {
            true -> {
                setErrorText(isDayTheme)
            }
            else -> {
                val ramkaView = binding?.editTextInputEmail
                ramkaView?.background = ContextCompat.getDrawable(requireContext(), if (isDayTheme) R.drawable.edit_text_default_background else R.drawable.edit_text_default_background_dark)
            }
        }

        binding?.editTextInputEmail?.setHintTextColor(ContextCompat.getColor(requireContext(), if (isDayTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        binding?.editTextInputEmail?.setTextColor(ContextCompat.getColor(requireContext(), if (isDayTheme) R.color.colorLightGray500 else R.color.colorDarkGray500))

        binding?.imageViewNext?.setImageDrawable(ContextCompat.getDrawable(
            requireContext(),
            if (isDayTheme) R.drawable.ic_selector_arrow_next else R.drawable.ic_selector_arrow_next_dark
        ))
    }

    /**
     * Work started for the service is released, and any pending countdown tick is removed so it
     * can't run after destruction.
     */
    override fun onDestroy() {
        viewModel?.destroy(service)
        unBlockHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun setupNextButton() {
        // The icon swap on focus is set up only on TV. The current focus is applied at once so the
        // starting icon matches.
        if (Utils.isRunOnTV(requireContext())) {
            binding?.let {
                setValidIcon(it.imageViewNext.isFocused)
                it.imageViewNext.setOnFocusChangeListener { _, hasFocus ->
                    setValidIcon(hasFocus)
                }
            }
        }
    }

    private fun setValidIcon(hasFocus: Boolean) {
        binding?.imageViewNext?.setImageResource(
            when (isDayTheme) {
                true -> {
                    when {
                        hasFocus -> R.drawable.ic_arrow_next_focus
                        else -> R.drawable.ic_arrow_next_unfocus
                    }
                }
                false -> {
                    when {
                        hasFocus -> R.drawable.ic_arrow_next_focus_dark
                        else -> R.drawable.ic_arrow_next_unfocus_dark
                    }
                }
            }
        )
    }

    /**
     * Goes on to buying the first pack with this e-mail.
     */
    fun replaceFragment(email: String) {
        // The e-mail is saved before navigation so later screens can read it through the view
        // model.
        viewModel?.setSubscriptionEmail(email)
        // The buy screen is added to the back stack, so Back returns here. commitAllowingStateLoss
        // lets this commit run even after state has been saved.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, BuySubscriptionFragment.newInstance(mobilePriority, whereUserDid))
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    /**
     * The buy button names the pack it buys, as on the subscription screen.
     */
    fun onPackDataReceived(pack: PackData?) {
        // Nothing changes if the pack is null or there is no view model to report the language.
        pack ?: return
        val isRussian = viewModel?.isRussianLanguage() ?: return
        // The button text fills the pack name, price and duration, in the chosen language, into
        // the premium_subscription_item template.
        binding?.buttonBuy?.text = String.format(
            getString(R.string.premium_subscription_item),
            pack.getName(isRussian),
            pack.price,
            pack.getDuration(isRussian)
        )
    }

    /**
     * The countdown works by calling itself once a second. For example, timeSec 3 shows 3, then 2
     * and 1, and at 0, about three seconds later, the error is cleared.
     */
    fun unBlockTimer(timeSec: Long) {
        if (timeSec > 0L) {
            binding?.textViewError?.let {
                it.text = String.format(requireContext().getString(R.string.subscription_request_limit_reached), timeSec)
            }
            // Count down once per second until the block expires
            unBlockHandler.postDelayed({ unBlockTimer(timeSec - 1L) }, 1000L)
        } else {
            isBlock = false
            removeErrorText(isDayTheme)
        }
    }
}

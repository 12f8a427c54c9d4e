/*
 * Collects an email for a subscription purchase, checks it when the arrow button is tapped, and
 * then either opens a QR screen on TV or starts a web payment through the view model, popping back
 * once the payment reports a result. The view model is created and initialised in onCreateView and
 * released in onDestroy, using the same payment service value both times. Each pack emitted by the
 * view model sets the title and installs the arrow's click handler, so tapping the arrow does
 * nothing until a pack arrives. isBlock is set by setErrorText and cleared by removeErrorText, and
 * setTheme reads it to repaint the error state after a configuration change.
 */
package alnera.ru.ctv.Billing.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import alnera.ru.ctv.Fragments.BaseFragment
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter
import alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel
import alnera.ru.ctv.databinding.FragmentBuySubscriptionBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class BuySubscriptionFragment : BaseFragment() {
    private var binding: FragmentBuySubscriptionBinding? = null
    private var viewModel: SubscriptionBuyViewModel? = null
    private var isDayTheme = true
    /**
     * Set when the fragment is created, so taps within 500 ms of creation are also ignored by the
     * debounce below.
     */
    private var startClickTime = System.currentTimeMillis()
    /**
     * Passed to the view model only after a successful purchase.
     */
    private var mobilePriority = false
    private var whereUserDid = AdsPurchaiseReporter.WhereUserDid.Menu
    /**
     * A single val keeps the purchase call and the cleanup in onDestroy on the same service.
     */
    private val service = EnumPaymentService.yooMoneyWebView
    /**
     * True while the error state is shown, so that a theme change can restore it.
     */
    private var isBlock = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogD.d("subscription", "FragmentBuySubscription open")
        // If the key is absent the field keeps its value; with no saved state, for example,
        // mobilePriority stays false and whereUserDid stays Menu.
        mobilePriority = getFromBundle<Boolean>(savedInstanceState, "mobile_priority") ?: mobilePriority
        whereUserDid = getFromBundle<AdsPurchaiseReporter.WhereUserDid>(savedInstanceState, "where_user_did") ?: whereUserDid

        val context = requireContext()
        viewModel = ManualDI.provideSubscriptionBuyViewModel(context)
        viewModel?.init()

        binding = FragmentBuySubscriptionBinding.inflate(inflater, container, false)
        setTheme(true)

        binding?.buttonBack?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
            hideKeyboard()
        }
        // True only when the view model returns a non-null email and the binding exists; otherwise
        // the arrow starts disabled until something is typed.
        val isEmailFromViewModel = viewModel?.getSubscriptionEmail()?.let { email ->
            binding?.editTextInputEmail?.let { editText ->
                editText.setText(email)
                true
            }
        } ?: false

        if (!isEmailFromViewModel) {
            binding?.imageViewNext?.isEnabled = false
        }

        binding?.editTextInputEmail?.let {
            it.requestFocusAndShowKeyboard(requireActivity())
        }

        // Empty text disables the arrow, and any non-empty text re-enables it and clears the error
        // without validating it; the address is only checked on tap.
        binding?.editTextInputEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding?.imageViewNext?.isEnabled = false
                } else {
                    removeErrorText(isDayTheme)
                }
            }
        })

        // Returning true consumes every editor action, and moving focus to the arrow lets a TV
        // remote press it next.
        binding?.editTextInputEmail?.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
            hideKeyboard()
            binding?.imageViewNext?.requestFocus()
            true
        })

        // The observer is bound to the view lifecycle, and each emission replaces the arrow
        // listener with one that captures the new pack.
        viewModel?.packs?.observe(viewLifecycleOwner, Observer<PackData?> { data ->
            val pack = data ?: return@Observer
            LogD.d("subscription", "FragmentBuySubscription observer pack == ${pack.packId}")
            binding?.textViewTitle?.text = String.format(
                getString(R.string.premium_subscription_item),
                pack.getName(viewModel!!.isRussianLanguage()), pack.price, pack.getDuration(viewModel!!.isRussianLanguage())
            )

            binding?.imageViewNext?.setOnClickListener {
                // Ignore repeated taps within half a second
                if (System.currentTimeMillis() - startClickTime < 500) {
                    return@setOnClickListener
                } else {
                    startClickTime = System.currentTimeMillis()
                }

                val email = binding?.editTextInputEmail?.text.toString().trim()

                if (Utils.isCorrectMail(email)) {
                    hideKeyboard()
                    binding?.progressBarLoader?.visibility = View.VISIBLE

                    removeErrorText(isDayTheme)
                    viewModel?.setSubscriptionEmail(email)

                    // On TV no payment is started here: the email is saved and the QR fragment
                    // replaces this one on the back stack.
                    if (Utils.isRunOnTV(requireContext())) {
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(R.id.fragment_container, GeneratingSubscriptionQrFragment())
                            ?.addToBackStack(null)
                            ?.commitAllowingStateLoss()
                    } else {
                        viewModel?.buyPurchaseYooMoney(
                            service,
                            pack.identifier,
                            pack.getName(viewModel!!.isRussianLanguage()),
                            email,
                            whereUserDid
                        ) { isSuccess: Boolean ->
                            LogD.d("subscription", "FragmentBuySubscription isSuccess == $isSuccess")
                            // On success the arrow gets an empty listener so repeated taps cannot
                            // start a second purchase, and the subscription flags are stored, with
                            // setMobilePriorityBeforeSub called before setMobilePriority.
                            if (isSuccess) {
                                binding?.imageViewNext?.setOnClickListener { }
                                viewModel?.setHasSubscription(true)
                                viewModel?.setMobilePriorityBeforeSub()
                                viewModel?.setMobilePriority(mobilePriority)
                            }
                            // The loader is hidden for both outcomes, and the screen is popped for
                            // both as well.
                            binding?.progressBarLoader?.visibility = View.GONE
                            // The pop waits until the fragment is resumed, so a result that
                            // arrives while it is paused does not touch the back stack until the
                            // user returns.
                            lifecycleScope.launchWhenResumed {
                                requireActivity().supportFragmentManager.popBackStackImmediate()
                            }
                        }
                    }
                } else {
                    setErrorText(isDayTheme)
                }
            }
        })

        setupNextButton()

        return binding?.root
    }

    /**
     * Uses the window token of whichever view has focus; if nothing has focus, the keyboard is
     * left as it is.
     */
    private fun hideKeyboard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The theme is read again on every call, so a day/night switch repaints all colours and
     * drawables.
     */
    private fun setTheme(firstInit: Boolean = false) {
        isDayTheme = TLoader.getTheme(context)

        binding?.apply {
            root.setBackgroundResource(if (isDayTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
            toolbar.setBackgroundResource(if (isDayTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
            textViewTitle.setTextColor(ContextCompat.getColor(requireContext(),
                if (isDayTheme) R.color.colorLightGray600 else R.color.colorDarkGray500))
            buttonBack.setImageResource(if (isDayTheme) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark)
            buttonBack.setBackgroundResource(if (isDayTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
            textViewDescription.setTextColor(ContextCompat.getColor(requireContext(),
                if (isDayTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
            textViewError.setTextColor(ContextCompat.getColor(requireContext(),
                if (isDayTheme) R.color.colorIncorrect else R.color.colorIncorrectDark))
        }

        // On the first call the field always gets the default background; on later calls an active
        // error is repainted with the error drawable of the new theme.
        if (!firstInit && isBlock) {
            setErrorText(isDayTheme)
        } else {
            binding?.editTextInputEmail?.setBackground(ContextCompat.getDrawable(requireContext(),
                if (isDayTheme) R.drawable.edit_text_default_background else R.drawable.edit_text_default_background_dark))
        }

        binding?.apply {
            editTextInputEmail.setHintTextColor(ContextCompat.getColor(requireContext(),
                if (isDayTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
            editTextInputEmail.setTextColor(ContextCompat.getColor(requireContext(),
                if (isDayTheme) R.color.colorLightGray500 else R.color.colorDarkGray500))
            imageViewNext.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                if (isDayTheme) R.drawable.ic_selector_arrow_next else R.drawable.ic_selector_arrow_next_dark))
        }
    }

    /**
     * Marks the email as blocked: the arrow is disabled, the error text shows and the field gets
     * the error background.
     */
    private fun setErrorText(isDayTheme: Boolean) {
        isBlock = true
        binding?.imageViewNext?.isEnabled = false
        binding?.textViewError?.visibility = View.VISIBLE
        binding?.editTextInputEmail?.background = ContextCompat.getDrawable(requireContext(),
            if (isDayTheme) R.drawable.edit_text_error_background else R.drawable.edit_text_error_background_dark)
    }

    /**
     * Reverses setErrorText and re-enables the arrow; the text watcher calls it for any non-empty
     * input.
     */
    private fun removeErrorText(isDayTheme: Boolean) {
        binding?.imageViewNext?.isEnabled = true
        isBlock = false

        binding?.textViewError?.visibility = View.GONE
        binding?.editTextInputEmail?.background = ContextCompat.getDrawable(requireContext(),
            if (isDayTheme) R.drawable.edit_text_default_background else R.drawable.edit_text_default_background_dark)
    }

    /**
     * Only on TV does the arrow swap between focused and unfocused drawables; on other devices it
     * keeps the image set by setTheme.
     */
    private fun setupNextButton() {
        fun setValidIcon(isFocused: Boolean) {
            binding?.imageViewNext?.setImageResource(
                if (isDayTheme) {
                    if (isFocused) R.drawable.ic_arrow_next_focus else R.drawable.ic_arrow_next_unfocus
                } else {
                    if (isFocused) R.drawable.ic_arrow_next_focus_dark else R.drawable.ic_arrow_next_unfocus_dark
                }
            )
        }

        if (Utils.isRunOnTV(requireContext())) {
            binding?.imageViewNext?.let { next ->
                setValidIcon(next.isFocused)
                binding?.imageViewNext?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    setValidIcon(hasFocus)
                }
            }
        }
    }

    /**
     * Repaints the screen, for example when the system switches between day and night mode while
     * this fragment is shown.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setTheme()
    }

    override fun onDestroy() {
        // Releases the payment service that the purchase used, before the fragment itself is
        // destroyed.
        viewModel?.destroy(service)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(mobilePriority: Boolean, whereUserDid: AdsPurchaiseReporter.WhereUserDid): BuySubscriptionFragment {
            return BuySubscriptionFragment().apply {
                arguments = bundleOf(
                    "mobile_priority" to mobilePriority,
                    "where_user_did" to whereUserDid
                )
            }
        }
    }
}

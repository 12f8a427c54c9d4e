/*
 * Builds and runs the subscription screen, which either offers a subscription for sale or shows
 * the user's current one with a way to cancel it. The view model is obtained and initialised in
 * onCreateView, and its subscribe-info LiveData drives which half of the layout is visible. Each
 * subscribe-info update registers an observer on the pack list, and the pack data then fills the
 * title, the texts and the click handlers. Theme colours and orientation-dependent layout
 * parameters are applied after inflation and again on every configuration change, and buy and
 * transfer clicks replace this screen in the activity's fragment container.
 */
package alnera.ru.ctv.Billing.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import java.text.SimpleDateFormat
import java.util.Locale
import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed
import alnera.ru.ctv.Fragments.BaseFragment
import alnera.ru.ctv.Others.SimpleDialog
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.Others.WebViewDialog
import alnera.ru.ctv.Others.observeAsEvent
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter
import alnera.ru.ctv.ViewModels.SubscriptionViewModel
import alnera.ru.ctv.databinding.FragmentSubscriptionBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class SubscriptionFragment : BaseFragment() {

    /**
     * Nullable view binding that every handler reaches through safe calls; setupOrientation uses
     * non-null assertions instead, so it must only run while the binding is set.
     */
    private var binding: FragmentSubscriptionBinding? = null
    private var viewModel: SubscriptionViewModel? = null
    /**
     * Marks where the purchase flow was entered from and is passed to the buy and transfer
     * screens; it stays Menu unless onCreateView finds a stored value.
     */
    private var whereUserDid: AdsPurchaiseReporter.WhereUserDid = AdsPurchaiseReporter.WhereUserDid.Menu
    /**
     * Timestamp of the last accepted buy or transfer click, shared by both buttons; it starts at
     * construction time, so clicks within 500 ms of the fragment being created are also ignored.
     */
    private var startClickTime: Long = System.currentTimeMillis()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Locks the activity to user-chosen landscape unless the base fragment allows rotation, in
        // which case any user orientation is permitted.
        requireActivity().requestedOrientation =
            if (isRotationAllowed()) ActivityInfo.SCREEN_ORIENTATION_USER
            else ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

        // Keeps the current value (Menu by default) when the lookup yields null, for example on a
        // first start with no saved state.
        whereUserDid = getFromBundle(savedInstanceState, "where_user_did") as AdsPurchaiseReporter.WhereUserDid?
            ?: whereUserDid

        LogD.d("subscription", "FragmentSubscription open")

        // init() must run before the LiveData below is observed, because the observers read the
        // view model's packs and flags.
        viewModel = ManualDI.provideSubscriptionViewModel(requireContext())
        viewModel?.init()
        binding = FragmentSubscriptionBinding.inflate(inflater, container, false)

        setTheme()

        // The loader stays visible until a pack matching the current state arrives; the pack
        // handlers hide it only once they have data to show.
        binding?.progressBarLoader?.visibility = View.VISIBLE
        viewModel?.getLiveDataHasSubscribed()?.observe(viewLifecycleOwner) { info ->
            onSubscribeInfoChanged(info)
        }

        // Giving the buy button initial focus lets D-pad users start on the main action.
        binding?.buttonBuy?.requestFocus()
        binding?.buttonBack?.setOnClickListener { activity?.onBackPressed() }
        binding?.textViewPrivacyPolicy?.setOnClickListener { onPrivacyPolicyClick(it) }
        binding?.textViewTermsOfUse?.setOnClickListener { onUserAgreementClick(it) }
        // On TV the traffic checkbox is hidden, and the policy links are underlined only while
        // focused so the focused link stands out. On touch devices the links are underlined
        // permanently and need no focus handling.
        if (viewModel?.isTvMode == true) {
            binding?.trafficCheckBox?.visibility = View.GONE
            binding?.textViewPrivacyPolicy?.setOnFocusChangeListener { view, b -> onPrivacyFocusChanged(view, b) }
            binding?.textViewTermsOfUse?.setOnFocusChangeListener { view, b -> onTermsFocusChanged(view, b) }
        } else {
            binding?.textViewPrivacyPolicy?.let { SubscriptionFragmentKt.setUnderlineText(it, R.string.personal_data_processing_policy) }
            binding?.textViewTermsOfUse?.let { SubscriptionFragmentKt.setUnderlineText(it, R.string.terms_of_use) }
        }

        // Applies the layout for the orientation the screen starts in; later changes go through
        // onConfigurationChanged.
        setupOrientation(resources.configuration.orientation)

        return binding?.root
    }

    /**
     * Applies light or dark colours and drawables to every themed view, using the boolean from
     * TLoader as the light-theme flag. On TV the buy button gets a focus-aware selector background
     * and a colour-state-list text colour, so the focused state is visible. On touch devices it
     * gets a gradient background with fixed white text. The transfer button is styled the same way
     * in both modes.
     */
    private fun setTheme() {
        val isLightTheme = TLoader.getTheme(context)
        binding?.root?.setBackgroundResource(if (isLightTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
        binding?.toolbar?.setBackgroundResource(if (isLightTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
        binding?.textViewTitle?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray600 else R.color.colorDarkGray500))
        binding?.buttonBack?.setImageResource(if (isLightTheme) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark)
        binding?.buttonBack?.setBackgroundResource(if (isLightTheme) R.color.colorLightGray000 else R.color.colorDarkGray000)
        if (viewModel?.isTvMode == true) {
            binding?.buttonBuy?.setBackgroundResource(if (isLightTheme) R.drawable.bg_selector_dialog_button_tv else R.drawable.bg_selector_dialog_button_tv_dark)
            binding?.buttonBuy?.setTextColor(ContextCompat.getColorStateList(requireContext(), if (isLightTheme) R.color.button_dialog_text_accent_color_selector else R.color.button_dialog_text_accent_color_selector_dark))
            binding?.buttonTransfer?.setBackgroundResource(if (isLightTheme) R.drawable.bg_selector_dialog_button_tv else R.drawable.bg_selector_dialog_button_tv_dark)
            binding?.buttonTransfer?.setTextColor(ContextCompat.getColorStateList(requireContext(), if (isLightTheme) R.color.button_dialog_text_accent_color_selector else R.color.button_dialog_text_accent_color_selector_dark))
        } else {
            binding?.buttonBuy?.setBackgroundResource(if (isLightTheme) R.drawable.bg_dialog_accent_gradient_button else R.drawable.bg_dialog_accent_gradient_button_dark)
            binding?.buttonBuy?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            binding?.buttonTransfer?.setBackgroundResource(if (isLightTheme) R.drawable.bg_selector_dialog_button_tv else R.drawable.bg_selector_dialog_button_tv_dark)
            binding?.buttonTransfer?.setTextColor(ContextCompat.getColorStateList(requireContext(), if (isLightTheme) R.color.button_dialog_text_accent_color_selector else R.color.button_dialog_text_accent_color_selector_dark))
        }
        binding?.buttonCancel?.setBackgroundResource(if (isLightTheme) R.drawable.bg_selector_dialog_incorrect_tv else R.drawable.bg_selector_dialog_incorrect_tv_dark)
        binding?.buttonCancel?.setTextColor(ContextCompat.getColorStateList(requireContext(), if (isLightTheme) R.color.button_dialog_text_incorrect_color_selector else R.color.button_dialog_text_incorrect_color_selector_dark))
        binding?.buttonCancelled?.setBackgroundResource(if (isLightTheme) R.drawable.bg_selector_dialog_button_tv else R.drawable.bg_selector_dialog_button_tv_dark)
        binding?.buttonCancelled?.setTextColor(ContextCompat.getColorStateList(requireContext(), if (isLightTheme) R.color.button_dialog_text_accent_color_selector else R.color.button_dialog_text_accent_color_selector_dark))
        binding?.textViewCurrentSubscribe?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray600 else R.color.colorDarkGray500))
        binding?.textViewCurrentSubscribePeriod?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        binding?.textViewSubscriptionBenefits?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        binding?.textViewDisableAd?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray600 else R.color.colorDarkGray500))
        binding?.textViewShowDisableAd?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        binding?.textViewHighQuality?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray600 else R.color.colorDarkGray500))
        binding?.textViewShowHighQuality?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        binding?.textViewDescription?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        binding?.trafficCheckBox?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorLightGray600 else R.color.colorDarkGray500))
        binding?.trafficCheckBox?.setButtonDrawable(ContextCompat.getDrawable(requireContext(), if (isLightTheme) R.drawable.check_box_selector else R.drawable.check_box_selector_dark))
        binding?.imageViewDisableAd?.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (isLightTheme) R.drawable.ic_no_ads else R.drawable.ic_no_ads_dark))
        binding?.imageViewHighQuality?.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (isLightTheme) R.drawable.ic_hd_quality else R.drawable.ic_hd_quality_dark))
        binding?.textViewPrivacyPolicy?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorAccent else R.color.colorAccentDark))
        binding?.textViewTermsOfUse?.setTextColor(ContextCompat.getColor(requireContext(), if (isLightTheme) R.color.colorAccent else R.color.colorAccentDark))
    }

    /**
     * Rearranges the containers for the given orientation by switching LinearLayout orientation
     * and rewriting margins, weights and sizes. Only landscape and portrait are handled; any other
     * value leaves the current layout untouched. Every value set in one branch is reset in the
     * other, so switching back and forth restores each layout fully.
     */
    private fun setupOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // In landscape the buy and transfer buttons sit side by side, with weights 1 and 2
                // against a weightSum of 3. Extra space is therefore split one part to buy and two
                // parts to transfer, with 8 dp margins on each side of the gap and no vertical
                // margins.
                binding?.buyContainer?.orientation = LinearLayout.HORIZONTAL
                binding!!.buttonBuy.updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 1f
                    marginEnd = Utils.dpToPx(requireContext(), 8)
                    bottomMargin = 0
                }
                binding!!.buttonTransfer.updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 2f
                    marginStart = Utils.dpToPx(requireContext(), 8)
                    topMargin = 0
                }
                binding!!.buyContainer.weightSum = 3f

                binding!!.policiesContainer.orientation = LinearLayout.HORIZONTAL
                binding!!.textViewPrivacyPolicy.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = 0
                }
                binding!!.textViewTermsOfUse.updateLayoutParams<LinearLayout.LayoutParams> {
                    topMargin = 0
                }

                // The divider turns into a 1 dp wide, 44 dp tall vertical bar between the
                // side-by-side benefit blocks, and the icons and checkbox get a 16 dp start margin
                // to keep them apart horizontally.
                binding!!.benefitsContainer.orientation = LinearLayout.HORIZONTAL
                binding!!.dividerView.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = 0
                    topMargin = 0
                    marginStart = 0
                    marginEnd = 0
                    width = Utils.dpToPx(requireContext(), 1)
                    height = Utils.dpToPx(requireContext(), 44)
                }
                binding!!.imageViewDisableAd.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = Utils.dpToPx(requireContext(), 16)
                }
                binding!!.imageViewHighQuality.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = Utils.dpToPx(requireContext(), 16)
                }
                binding!!.trafficCheckBox.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = Utils.dpToPx(requireContext(), 16)
                }

                // The current-subscription block sits beside the cancel button, aligned to the
                // start. The cancel button shrinks to its content width with no top margin.
                binding!!.subscriptionContainer.orientation = LinearLayout.HORIZONTAL
                val subContainer = binding!!.subscriptionSubContainer
                subContainer.gravity = Gravity.START
                subContainer.updateLayoutParams<LinearLayout.LayoutParams> {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding!!.buttonCancel.updateLayoutParams<LinearLayout.LayoutParams> {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding!!.buttonCancel.updateLayoutParams<LinearLayout.LayoutParams> {
                    topMargin = Utils.dpToPx(requireContext(), 0)
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                // In portrait the buttons stack vertically with equal weights against a weightSum
                // of 2, separated by 5 dp bottom and top margins instead of horizontal ones.
                binding?.buyContainer?.orientation = LinearLayout.VERTICAL
                binding!!.buttonBuy.updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 1f
                    marginEnd = 0
                    bottomMargin = Utils.dpToPx(requireContext(), 5)
                }
                binding!!.buttonTransfer.updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 1f
                    marginStart = 0
                    topMargin = Utils.dpToPx(requireContext(), 5)
                }
                binding!!.buyContainer.weightSum = 2f

                binding!!.policiesContainer.orientation = LinearLayout.VERTICAL
                binding!!.textViewPrivacyPolicy.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = Utils.dpToPx(requireContext(), 10)
                }
                binding!!.textViewTermsOfUse.updateLayoutParams<LinearLayout.LayoutParams> {
                    topMargin = Utils.dpToPx(requireContext(), 10)
                }

                binding!!.benefitsContainer.orientation = LinearLayout.VERTICAL
                // The divider becomes a full-width 1 dp horizontal line with 12 dp above and below
                // and 8 dp inset on each side.
                binding!!.dividerView.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = Utils.dpToPx(requireContext(), 12)
                    topMargin = Utils.dpToPx(requireContext(), 12)
                    marginStart = Utils.dpToPx(requireContext(), 8)
                    marginEnd = Utils.dpToPx(requireContext(), 8)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = Utils.dpToPx(requireContext(), 1)
                }
                binding!!.imageViewDisableAd.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 0
                }
                binding!!.imageViewHighQuality.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 0
                }
                binding!!.trafficCheckBox.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 0
                }

                // The subscription block is stacked and centred, and the cancel button spans the
                // full width with a 10 dp gap above it.
                binding!!.subscriptionContainer.orientation = LinearLayout.VERTICAL
                val subContainer = binding!!.subscriptionSubContainer
                subContainer.gravity = Gravity.CENTER
                subContainer.updateLayoutParams<LinearLayout.LayoutParams> {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding!!.buttonCancel.updateLayoutParams<LinearLayout.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                binding!!.buttonCancel.updateLayoutParams<LinearLayout.LayoutParams> {
                    topMargin = Utils.dpToPx(requireContext(), 10)
                }
            }
        }
    }

    /**
     * This runs when the activity handles the configuration change itself and keeps the view. The
     * theme (which may follow the night mode) and the layout parameters are therefore reapplied by
     * hand instead of by re-inflation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setTheme()
        setupOrientation(newConfig.orientation)
    }

    /**
     * Chooses between the subscribed layout and the buy layout from the subscription flag. It
     * points the back button's down and right focus at whichever action button is shown, so D-pad
     * navigation from the toolbar lands on a visible control. The pack list is then observed with
     * a handler matching that state.
     */
    private fun onSubscribeInfoChanged(info: LiveDataHasSubscribed.SubscribeInfo) {
        LogD.d("subscription", "FragmentSubscription observer info == ${info.packName}/${info.isHasSubscribed}/${info.purchaseTimeEnd}")
        // When subscribed, the buy buttons and traffic checkbox are hidden and the subscription
        // details and cancel controls are shown.
        if (info.isHasSubscribed) {
            binding?.subscriptionContainer?.visibility = View.VISIBLE
            binding?.buyContainer?.visibility = View.GONE
            binding?.trafficCheckBox?.visibility = View.GONE
            viewModel?.packs?.observe(viewLifecycleOwner) { onSubscribedPacksChanged(info, it) }
            binding?.buttonCancel?.let { child ->
                binding?.buttonBack?.setNextFocusDownId(child.id)
                binding?.buttonBack?.setNextFocusRightId(child.id)
            }
        } else {
            // When not subscribed, the loader is shown again until onBuyPacksChanged receives a
            // non-empty list. The checkbox is shown only when the view model reports non-TV mode.
            binding?.progressBarLoader?.visibility = View.VISIBLE
            binding?.subscriptionContainer?.visibility = View.GONE
            binding?.buyContainer?.visibility = View.VISIBLE
            if (viewModel?.isTvMode == false) {
                binding?.trafficCheckBox?.visibility = View.VISIBLE
            }
            viewModel?.packs?.observe(viewLifecycleOwner) { onBuyPacksChanged(it) }
            binding?.buttonBuy?.let { child ->
                binding?.buttonBack?.setNextFocusDownId(child.id)
                binding?.buttonBack?.setNextFocusRightId(child.id)
            }
        }
    }

    /**
     * Fills the subscribed layout from the pack whose identifier equals the subscription's sku_id.
     * If no pack matches, for instance while the list is empty or the subscribed pack is not in
     * it, the loader stays visible and no text is changed.
     */
    private fun onSubscribedPacksChanged(
        info: LiveDataHasSubscribed.SubscribeInfo,
        packs: List<PackData>,
    ) {
        val pack = packs.find { it.identifier == info.sku_id }
        LogD.d("subscription", "FragmentSubscription observer pack == ${pack?.packId}")
        if (pack == null) {
            binding?.progressBarLoader?.visibility = View.VISIBLE
            return
        }
        binding?.progressBarLoader?.visibility = View.GONE
        binding?.textViewTitle?.text = pack.getName(viewModel!!.isRussianLanguage())
        // The format string receives three arguments in order: pack name, price and duration, each
        // localised by the view model's Russian-language flag.
        binding?.textViewCurrentSubscribe?.text =
            String.format(
                getString(R.string.current_subscription),
                pack.getName(viewModel!!.isRussianLanguage()),
                pack.price,
                pack.getDuration(viewModel!!.isRussianLanguage())
            )
        LogD.d("subscription", "FragmentSubscription observer 2 dateInitBilling == ${info.hashCode()}")
        // The period line is set only when an end time is known; with a null end time it keeps
        // whatever text it had. The date is printed as day.month.four-digit year in the device
        // locale.
        info.purchaseTimeEnd?.let { date ->
            binding?.textViewCurrentSubscribePeriod?.text =
                String.format(
                    getString(R.string.current_subscription_period),
                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
                )
        }
        // A subscription that is already cancelled hides the cancel button. The click listener is
        // still replaced on every pack update so it always refers to the latest pack and info.
        binding?.buttonCancel?.visibility = if (info.isCanceled) View.GONE else View.VISIBLE
        binding?.buttonCancel?.setOnClickListener { onCancelClick(pack, info, it) }
        // The cancelled notice is updated only when an end time exists, because its text embeds
        // that date; with a null end time its visibility is left as it was.
        info.purchaseTimeEnd?.let { date ->
            binding?.buttonCancelled?.visibility = if (info.isCanceled) View.VISIBLE else View.GONE
            binding?.buttonCancelled?.text = String.format(
                getString(R.string.current_subscription_period_cancelled),
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
            )
        }
    }

    /**
     * Shows the cancel confirmation dialog over the activity. The result listener is registered in
     * a separately posted main-thread message rather than inline, so it runs after this method
     * returns. commitAllowingStateLoss lets the transaction go through even if the activity state
     * has already been saved.
     */
    private fun onCancelClick(pack: PackData, info: LiveDataHasSubscribed.SubscribeInfo, view: View) {
        val dialog = CancelSubscriptionDialog.newInstance()
        Handler(Looper.getMainLooper()).post { setCancelResultListener(dialog, pack, info) }
        requireActivity().supportFragmentManager.beginTransaction()
            .add(dialog, dialog.toString())
            .commitAllowingStateLoss()
    }

    /**
     * Listens for the dialog's confirmation under the key cancel_subscription_request_key; results
     * set under any other key never reach this callback. On confirmation it asks the view model to
     * disable the subscription through the YooMoney web-view payment service. It then switches the
     * UI to the cancelled state without waiting for new subscribe info, and finally clears the
     * listener so one dialog triggers at most one cancellation.
     */
    private fun setCancelResultListener(dialog: CancelSubscriptionDialog, pack: PackData, info: LiveDataHasSubscribed.SubscribeInfo) {
        dialog.setFragmentResultListener("cancel_subscription_request_key") { _, _ ->
            viewModel?.launchDisableSubscription(EnumPaymentService.yooMoneyWebView, pack)
            binding?.buttonCancel?.visibility = View.GONE
            info.purchaseTimeEnd?.let { date ->
                binding?.buttonCancelled?.visibility = View.VISIBLE
                binding?.buttonCancelled?.text = String.format(
                    getString(R.string.current_subscription_period_cancelled),
                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
                )
            }
            dialog.clearFragmentResultListener("cancel_subscription_request_key")
        }
    }

    /**
     * Fills the buy layout from the first pack in the list; an empty list keeps the loader visible
     * and leaves the buttons without click handlers.
     */
    private fun onBuyPacksChanged(packs: List<PackData>) {
        val pack = packs.firstOrNull()
        LogD.d("subscription", "FragmentSubscription observer pack == ${pack?.packId}")
        if (pack == null) {
            binding?.progressBarLoader?.visibility = View.VISIBLE
            return
        }
        binding?.progressBarLoader?.visibility = View.GONE
        binding?.textViewTitle?.text = pack.getName(viewModel!!.isRussianLanguage())

        // The buy button label uses the same name, price and duration arguments as the
        // current-subscription text, but with the purchase item format string.
        binding?.buttonBuy?.text = String.format(
            getString(R.string.premium_subscription_item),
            pack.getName(viewModel!!.isRussianLanguage()),
            pack.price,
            pack.getDuration(viewModel!!.isRussianLanguage())
        )
        binding?.buttonBuy?.setOnClickListener { openBuySubscription(it) }
        binding?.buttonTransfer?.setOnClickListener { openEmailTransfer(it) }
    }

    /**
     * Opens the purchase screen in place of this one, passing the traffic checkbox state (false
     * when the binding is gone) and the entry point. Example of the shared debounce: an accepted
     * click at 1000 ms sets startClickTime to 1000. A click at 1300 ms is dropped because 300 <
     * 500, and a click at 1600 ms goes through; a transfer click at 1300 ms would be dropped as
     * well.
     */
    private fun openBuySubscription(view: View) {
        // Ignore repeated clicks within 500 ms
        if (System.currentTimeMillis() - startClickTime < 500L) {
            return
        }
        startClickTime = System.currentTimeMillis()

        val dialog = BuySubscriptionFragment.newInstance(binding?.trafficCheckBox?.isChecked ?: false, whereUserDid)
        // The back-stack entry named SubscriptionFragment lets back navigation return to this
        // screen after the purchase screen is popped.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, dialog)
            ?.addToBackStack("SubscriptionFragment")
            ?.commitAllowingStateLoss()
    }

    /**
     * Opens the e-mail transfer screen with the same arguments as the purchase screen and the same
     * shared 500 ms debounce. Its back-stack entry has no name, so it can only be popped as the
     * top entry and not by name.
     */
    private fun openEmailTransfer(view: View) {
        // Ignore repeated clicks within 500 ms
        if (System.currentTimeMillis() - startClickTime < 500L) {
            return
        }
        startClickTime = System.currentTimeMillis()

        val dialog = EmailTransferSubscriptionFragment.newInstance(binding?.trafficCheckBox?.isChecked ?: false, whereUserDid)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, dialog)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    /**
     * Observes the privacy policy link as a one-off event tied to the view's context, which must
     * be a LifecycleOwner or the cast throws. When a WebView is available, the link opens inside
     * the app. Otherwise a simple dialog shows an error text formatted with the link, together
     * with the result of the browser check.
     */
    private fun onPrivacyPolicyClick(view: View) {
        viewModel?.privacyPolicy?.observeAsEvent(view.context as LifecycleOwner) { link ->
            if (Utils.isWebViewAvailable(requireContext())) {
                val dialog = WebViewDialog()
                dialog.show(requireContext(), link, requireContext().getString(R.string.personal_data_processing_policy))
            } else {
                SimpleDialog.show(
                    requireContext(),
                    requireContext().getString(R.string.personal_data_processing_policy),
                    requireContext().getString(R.string.personal_data_processing_policy_error).format(link),
                    Utils.checkBrowser(requireContext())
                )
            }
        }
    }

    /**
     * Works like onPrivacyPolicyClick for the user agreement link, using the terms-of-use title
     * and error strings.
     */
    private fun onUserAgreementClick(view: View) {
        viewModel?.userAgreement?.observeAsEvent(view.context as LifecycleOwner) { link ->
            if (Utils.isWebViewAvailable(requireContext())) {
                val dialog = WebViewDialog()
                dialog.show(requireContext(), link, requireContext().getString(R.string.terms_of_use))
            } else {
                SimpleDialog.show(
                    requireContext(),
                    requireContext().getString(R.string.terms_of_use),
                    requireContext().getString(R.string.terms_of_use_error).format(link),
                    Utils.checkBrowser(requireContext())
                )
            }
        }
    }

    /**
     * Used only in TV mode: the privacy link is underlined while it holds focus and reset to plain
     * text when focus leaves, which acts as the focus highlight.
     */
    private fun onPrivacyFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding?.textViewPrivacyPolicy?.let { SubscriptionFragmentKt.setUnderlineText(it, R.string.personal_data_processing_policy) }
        } else {
            binding?.textViewPrivacyPolicy?.setText(R.string.personal_data_processing_policy)
        }
    }

    /**
     * The terms-of-use counterpart of onPrivacyFocusChanged, toggling the underline on the same
     * focus rule.
     */
    private fun onTermsFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding?.textViewTermsOfUse?.let { SubscriptionFragmentKt.setUnderlineText(it, R.string.terms_of_use) }
        } else {
            binding?.textViewTermsOfUse?.setText(R.string.terms_of_use)
        }

    }

    /**
     * Hides the soft keyboard using the window token of whatever view currently has focus in the
     * activity; with no focused view it does nothing.
     */
    private fun hideKeyboard() {
        val view = activity?.currentFocus
        if (view != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Hiding the keyboard on every resume means a keyboard left open by a previous screen or a
     * returning child screen does not cover this layout.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    /**
     * Releases the view model before the fragment itself is destroyed; since onCreateView obtains
     * a fresh view model each time, each one is destroyed only here.
     */
    override fun onDestroy() {
        LogD.d("subscription", "FragmentSubscription onDestroy")
        viewModel?.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(whereUserDid: AdsPurchaiseReporter.WhereUserDid): SubscriptionFragment {
            val fragment = SubscriptionFragment()
            fragment.arguments = bundleOf(
                "where_user_did" to whereUserDid,
            )
            return fragment
        }
    }
}

package alnera.ru.ctv.ui.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.updateLayoutParams

import kotlin.jvm.JvmStatic

import alnera.ru.ctv.Others.SimpleDialog
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.Others.WebViewDialog
import alnera.ru.ctv.Others.getFirstAndLastIndexOfPhrase
import alnera.ru.ctv.Others.observeAsEvent
import alnera.ru.ctv.Others.sendMail
import alnera.ru.ctv.Others.toPx
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.CopyrightReporter
import alnera.ru.ctv.Statitics.CopyrightSource
import alnera.ru.ctv.ViewModels.CopyrightViewModel
import alnera.ru.ctv.databinding.FragmentCopyrightBinding
import alnera.ru.domain.ManualDI

class CopyrightFragment : BaseFragment<FragmentCopyrightBinding>() {

    /**
     * Assigned in onAttach. Because it is lateinit, any read before that point, such as
     * isAdaptiveTheme, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CopyrightViewModel

    override fun updateTheme(isDark: Boolean) {
        super.updateTheme(isDark)

        // The email string is formatted into the description and then searched for again, so the
        // span below covers exactly the email address inside the full sentence.
        val description = String.format(
            getString(R.string.copyright_description),
            getString(R.string.copyright_email)
        )

        val spannableStringBuilder = SpannableString(description)

        // The returned pair supplies the start and end offsets for both spans. The same range gets
        // the underline and the link color.
        val contactEmailTextOption = spannableStringBuilder.getFirstAndLastIndexOfPhrase(getString(R.string.copyright_email))

        spannableStringBuilder.setSpan(
            UnderlineSpan(),
            contactEmailTextOption.first,
            contactEmailTextOption.second,
            0
        )

        spannableStringBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.colorLink)),
            contactEmailTextOption.first,
            contactEmailTextOption.second,
            0
        )

        with(binding) {
            descriptionTextView.text = spannableStringBuilder

            // Rebuilds both link texts so their color follows the current resources. It also
            // re-evaluates the underline rule in setForegroundColorSpan.
            privacyPolicyTextView.setForegroundColorSpan()
            termsOfUseTextView.setForegroundColorSpan()

            // The branch choice depends on the inherited theme flag, not the isDark parameter. A
            // true value picks the Light-named resources and false picks the Dark-named ones.
            appBarLayout.setBackgroundColor(
                resources.getColor(
                    if (theme) R.color.colorLightGray000 else R.color.colorDarkGray000
                )
            )
            textViewTitle.setTextColor(
                resources.getColor(
                    if (theme) R.color.colorLightGray600 else R.color.colorDarkGray500
                )
            )

            // This condition is inverted in form only. It still maps true to Light and false to
            // Dark, like the other branches.
            subTitleTextView.setTextColor(
                resources.getColor(
                    if (!theme) R.color.colorDarkGray500 else R.color.colorLightGray600
                )
            )

            additionalInfoTextView.setTextColor(
                resources.getColor(
                    if (theme) R.color.colorLightGray400 else R.color.colorDarkGray200
                )
            )

            companyNameTextView.setTextColor(
                resources.getColor(
                    if (theme) R.color.colorLightGray400 else R.color.colorDarkGray200
                )
            )

            writeButton.apply {
                background = resources.getDrawable(
                    if (theme) R.drawable.bg_selector_neutral_button else R.drawable.bg_selector_neutral_button_dark
                )
                setTextColor(
                    resources.getColor(
                        if (theme) R.color.colorBlack else R.color.colorDarkGray500
                    )
                )
            }

            root.setBackgroundColor(
                resources.getColor(
                    if (theme) R.color.colorLightGray000 else R.color.colorDarkGray000
                )
            )

            buttonBack.background = resources.getDrawable(
                if (theme) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark
            )
        }
    }

    /**
     * Delegates to the view model with the inherited tvMode flag, so this depends on onAttach
     * having already run.
     */
    override fun isAdaptiveTheme(): Boolean = viewModel.isAdaptiveTheme(tvMode)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ManualDI.provideCopyrightViewModel(this, context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // _binding is set before the with block because every step below reads the binding.
        _binding = FragmentCopyrightBinding.inflate(layoutInflater, container, false)

        with(binding) {
            initSubtitle()

            buttonBack.setOnClickListener {
                parentFragmentManager.popBackStack()
            }

            privacyPolicyTextView.setOnClickListener {
                openPrivacyPolicy()
            }

            termsOfUseTextView.setOnClickListener {
                openTermsOfUse()
            }

            writeButton.setOnClickListener {
                sendContactUsEvent()

                // Only the recipient is prefilled; the body stays empty.
                context?.sendMail(mail = getString(R.string.copyright_email))
            }

            // Applies the layout for the orientation at creation. Later changes arrive through
            // onOrientationChanged.
            setOrientation(resources.configuration.orientation)

            if (tvMode) {
                // In TV mode the contact button is removed from layout entirely (GONE, not
                // INVISIBLE), so there is no mail action on TV.
                writeButton.visibility = View.GONE

                // On TV the underline follows the focus
                privacyPolicyTextView.setOnFocusChangeListener { v, hasFocus ->
                    hasFocus.let { (v as TextView).setForegroundColorSpan() }
                }

                termsOfUseTextView.setOnFocusChangeListener { v, hasFocus ->
                    hasFocus.let { (v as TextView).setForegroundColorSpan() }
                }
            }

            // Returns from inside the with block. The binding must stay assigned for the later
            // updateTheme and orientation calls.
            return binding.root
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)

        setOrientation(orientation)
    }
    /**
     * Does nothing in TV mode, so TV layouts keep whatever orientation the XML defines. For
     * example, landscape on a phone places the title, policy and main content side by side and
     * shrinks the button to its text width with no margins.
     */
    private fun setOrientation(orientation: Int) {
        if (!tvMode) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.titleContainer.orientation = LinearLayout.HORIZONTAL
                binding.policyContainer.orientation = LinearLayout.HORIZONTAL
                binding.mainContentContainer.orientation = LinearLayout.HORIZONTAL

                binding.writeButton.updateLayoutParams<LinearLayout.LayoutParams> {
                    setMargins(0, 0, 0, 0)
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }

            } else {
                binding.titleContainer.orientation = LinearLayout.VERTICAL
                binding.policyContainer.orientation = LinearLayout.VERTICAL
                binding.mainContentContainer.orientation = LinearLayout.VERTICAL

                binding.writeButton.updateLayoutParams<LinearLayout.LayoutParams> {
                    // In portrait the button stretches to full width and gets a top gap of 16
                    // converted by toPx, separating it from the stacked content above.
                    setMargins(0, requireContext().toPx(16).toInt(), 0, 0)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    /**
     * Chooses the target by the receiver's view id and rebuilds its whole text as a new
     * SpannableString, so old spans never pile up. Any id other than the two links leaves the view
     * untouched. On phones the underline is always applied. On TV only the focused link is
     * underlined, while both always get the link color.
     */
    private fun TextView.setForegroundColorSpan() {
        when (id) {
            R.id.privacy_policy_text_view -> {
                this@CopyrightFragment.binding.privacyPolicyTextView.run {
                    val spannableStringBuilder = SpannableString(
                        getString(R.string.personal_data_processing_policy)
                    )

                    if (this@CopyrightFragment.binding.privacyPolicyTextView.isFocused || !tvMode) {
                        spannableStringBuilder.setSpan(
                            UnderlineSpan(),
                            0,
                            spannableStringBuilder.length,
                            0
                        )
                    }
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(R.color.colorLink)
                        ),
                        0,
                        spannableStringBuilder.length,
                        0
                    )
                    text = spannableStringBuilder
                }
            }

            R.id.terms_of_use_text_view -> {
                this@CopyrightFragment.binding.termsOfUseTextView.run {
                    val spannableStringBuilder = SpannableString(
                        getString(R.string.terms_of_use)
                    )
                    if (this@CopyrightFragment.binding.termsOfUseTextView.isFocused || !tvMode) {
                        spannableStringBuilder.setSpan(
                            UnderlineSpan(),
                            0,
                            spannableStringBuilder.length,
                            0
                        )
                    }
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(R.color.colorLink)
                        ),
                        0,
                        spannableStringBuilder.length,
                        0
                    )

                    text = spannableStringBuilder
                }
            }
        }
    }

    private fun openPrivacyPolicy() {
        // Registers an observer on the view model's privacyPolicy tied to the view lifecycle, and
        // the dialog is built from the delivered value. If showing the web dialog throws, a simple
        // dialog shows the error text formatted with that value, along with the result of
        // Utils.checkBrowser.
        viewModel.privacyPolicy.observeAsEvent(viewLifecycleOwner) { privacyPolicy ->
            try {
                WebViewDialog().show(
                    requireContext(),
                    privacyPolicy,
                    requireContext().getString(R.string.personal_data_processing_policy)
                )
            } catch (e: Exception) {
                SimpleDialog.show(
                    requireContext(),
                    requireContext().getString(R.string.personal_data_processing_policy),
                    requireContext().getString(R.string.personal_data_processing_policy_error)
                        .format(privacyPolicy),
                    Utils.checkBrowser(requireContext())
                )
            }
        }
    }

    private fun openTermsOfUse() {
        // Same flow as openPrivacyPolicy, using userAgreement and the terms-of-use strings.
        viewModel.userAgreement.observeAsEvent(viewLifecycleOwner) { userAgreement ->
            try {
                WebViewDialog()
                    .show(
                        requireContext(),
                        userAgreement,
                        getString(R.string.terms_of_use)
                    )
            } catch (e: Exception) {
                SimpleDialog.show(
                    context,
                    requireContext().getString(R.string.terms_of_use),
                    requireContext().getString(R.string.terms_of_use_error).format(userAgreement),
                    Utils.checkBrowser(requireContext())
                )
            }
        }
    }

    private fun initSubtitle() {
        with(binding.subTitleTextView) {
            text = String.format(getString(R.string.copyright_sub_title), getString(R.string.app_name))
        }
    }

    private fun sendContactUsEvent() {
        // Bundle.getInt returns 0 when the key is absent, so from is null only when the fragment
        // has no arguments at all.
        val from = this.arguments?.getInt(FROM)
        if (from != null) {
            // For example, a fragment created with a source whose ordinal is 2 looks up
            // getSource(2). If that lookup yields null, no event is sent.
            CopyrightSource.getSource(from)?.let { source ->
                CopyrightReporter.sendEvent(source, true)
            }
        }
    }

    companion object {
        /**
         * The arguments key shared by newInstance and sendContactUsEvent.
         */
        private const val FROM = "from"

        @JvmStatic
        fun newInstance(from: CopyrightSource): CopyrightFragment = CopyrightFragment().apply {
            val bundle = Bundle()
            bundle.putInt(FROM, from.ordinal)
            arguments = bundle
        }
    }
}

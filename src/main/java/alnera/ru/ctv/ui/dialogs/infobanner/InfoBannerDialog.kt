/*
 * Inflates the banner layout, fills and wires it from infoBanner, then colours it for the current
 * theme; the base class decides button visibility and what closing reports.
 */
package alnera.ru.ctv.ui.dialogs.infobanner

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.DialogInfoBannerTvBinding

/** The phone's info banner: the same views as on TV, without the focus handling. */
class InfoBannerDialog : BaseInfoBannerDialog() {
    /**
     * Kept so updateTheme can recolour the views; null until getDialogLayout has run.
     */
    private var binding: DialogInfoBannerTvBinding? = null

    override fun getDialogLayout(): ViewGroup? {
        val binding = DialogInfoBannerTvBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        // With no banner set, the views keep their layout defaults and checkBox stays null, so
        // closing reports null.
        infoBanner?.let { banner ->
            binding.titleTextView.text = Html.fromHtml(banner.title.ru)
            binding.descriptionTextView.text = Html.fromHtml(banner.description.ru)
            binding.goButton.setOnClickListener { onGoClicked() }
            setupButtonText(binding.goButton)
            binding.goButton.visibility = getGoButtonVisibility()
            binding.skipButton.setOnClickListener { onSkipClicked() }
            binding.skipButton.visibility = getSkipButtonVisibility()
            binding.doNotShowAgainCheckBox.visibility = getCheckBoxVisibility()
            // close reads this checkbox for the "do not show again" choice; for show-once banners
            // it is hidden and the id is reported anyway.
            checkBox = binding.doNotShowAgainCheckBox
        }
        // Runs after the binding field is set, since updateTheme returns early while it is null.
        updateTheme()
        return binding.root
    }

    override fun updateTheme() {
        val binding = binding ?: return
        val white = whiteTheme
        binding.root.setBackgroundColor(resources.getColor(if (white) R.color.colorDialogBackground else R.color.colorDialogBackgroundDark))
        binding.titleTextView.setTextColor(resources.getColor(if (white) R.color.colorDialogText else R.color.colorDialogTextDark))
        binding.descriptionTextView.setTextColor(resources.getColor(if (white) R.color.colorDialogTextGray else R.color.colorDialogTextGrayDark))
        binding.doNotShowAgainCheckBox.setTextColor(resources.getColor(if (white) R.color.colorDialogText else R.color.colorDialogTextDark))
    }
}

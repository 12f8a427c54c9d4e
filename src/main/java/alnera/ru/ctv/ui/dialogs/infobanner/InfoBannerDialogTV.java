/*
 * Builds the TV info-banner dialog's view and keeps its colors matched to the light or dark theme.
 * getDialogLayout inflates the binding and fills the title and description from the banner's
 * Russian text, parsed as HTML. It hands the go and skip clicks to the base class handlers and
 * takes each control's visibility from base getters. It then calls updateTheme, which recolors the
 * background and texts from the stored binding, so it can run again later. The binding field is
 * the state both methods share.
 */
package alnera.ru.ctv.ui.dialogs.infobanner;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import alnera.ru.ctv.R;
import alnera.ru.ctv.databinding.DialogInfoBannerTvBinding;
import alnera.ru.domain.models.Description;
import alnera.ru.domain.models.InfoBanner;
import alnera.ru.domain.models.Title;

import org.jetbrains.annotations.Nullable;

public final class InfoBannerDialogTV extends BaseInfoBannerDialog {

    /**
     * Stays null until getDialogLayout inflates it; listeners and posted code check it again when
     * they run.
     */
    @Nullable
    private DialogInfoBannerTvBinding binding;

    @Nullable
    @Override
    public ViewGroup getDialogLayout() {
        binding = DialogInfoBannerTvBinding.inflate(LayoutInflater.from(getContext()));

        // When there is no banner, the views stay empty and unwired, but the root is still themed
        // and returned.
        InfoBanner infoBanner = getInfoBanner();
        if (infoBanner != null && binding != null) {
            InfoBanner titleBanner = getInfoBanner();
            Title title = titleBanner != null ? titleBanner.getTitle() : null;
            // Parsing as HTML lets markup in the banner text show as styled text.
            binding.titleTextView.setText(Html.fromHtml(title != null ? title.getRu() : null));

            InfoBanner descriptionBanner = getInfoBanner();
            Description description = descriptionBanner != null ? descriptionBanner.getDescription() : null;
            binding.descriptionTextView.setText(Html.fromHtml(description != null ? description.getRu() : null));

            binding.goButton.setOnClickListener(v -> onGoClicked());
            setupButtonText(binding.goButton);
            binding.skipButton.setOnClickListener(v -> onSkipClicked());
            binding.skipButton.setVisibility(getSkipButtonVisibility());
            binding.doNotShowAgainCheckBox.setVisibility(getCheckBoxVisibility());
            binding.goButton.setVisibility(getGoButtonVisibility());

            // Hands the checkbox to the base class; updateTheme later reads it back through
            // getCheckBox.
            setCheckBox(binding.doNotShowAgainCheckBox);

            // Reads the binding when the focus event fires, not when the listener is made.
            binding.doNotShowAgainCheckBox.setOnFocusChangeListener((v, hasFocus) ->
                    updateCheckBoxTextColor(binding != null ? binding.doNotShowAgainCheckBox : null, hasFocus));

            // The scroll view only takes focus when its content is taller than the view
            binding.contentScrollView.post(() -> {
                // Posting makes this run after layout, when canScrollVertically(1) reflects the
                // measured content. If the text fits, the result is false, so the view is not
                // focusable and D-pad focus skips it.
                boolean canScroll = binding != null && binding.contentScrollView.canScrollVertically(1);
                if (binding != null) {
                    binding.contentScrollView.setFocusable(canScroll);
                }
            });
        }

        // Runs even when no banner was found, so the empty layout still gets theme colors.
        updateTheme();

        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void updateTheme() {
        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                root.setBackgroundColor(getResources().getColor(getWhiteTheme() ? R.color.colorDialogBackground : R.color.colorDialogBackgroundDark));
            }
        }
        if (binding != null && binding.titleTextView != null) {
            binding.titleTextView.setTextColor(getResources().getColor(getWhiteTheme() ? R.color.colorDialogText : R.color.colorDialogTextDark));
        }
        if (binding != null && binding.descriptionTextView != null) {
            binding.descriptionTextView.setTextColor(getResources().getColor(getWhiteTheme() ? R.color.colorDialogTextGray : R.color.colorDialogTextGrayDark));
        }
        if (binding != null && binding.doNotShowAgainCheckBox != null)
            binding.doNotShowAgainCheckBox.setTextColor(
                    getResources().getColor(getWhiteTheme() ? R.color.colorDialogText : R.color.colorDialogTextDark));
        // Recolors the checkbox again with its focus taken into account, replacing the plain color
        // set just above.
        updateCheckBoxTextColor(getCheckBox(), getCheckBox() != null && getCheckBox().hasFocus());

    }

    /**
     * Light theme and unfocused gives colorDialogText; light theme and focused gives
     * colorDialogTextDark. Dark theme always gives colorDialogTextDark, whatever the focus.
     */
    private void updateCheckBoxTextColor(CheckBox checkBox, boolean hasFocus) {
        int textColor = getResources().getColor(getWhiteTheme() && !hasFocus ? R.color.colorDialogText : R.color.colorDialogTextDark);
        if (checkBox != null) checkBox.setTextColor(textColor);
    }
}

/*
 * Builds and shows an update prompt from a view-binding layout, colouring its background, title
 * and, on TV devices, its buttons according to the theme flag. OK calls the caller's
 * onUpdateButtonClicked and then closes the dialog; Cancel only closes it. Nothing is returned, so
 * the interface callback is the only way a caller learns of the choice.
 */
package alnera.ru.ctv.Dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import alnera.ru.ctv.Dialogs.Interfaces.DialogUpdateInterface;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.R;
import alnera.ru.ctv.databinding.DialogUpdateBinding;

public class DialogUpdate {

    @SuppressLint({"UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    public void showDialog(@NonNull Context context, boolean isStandardTheme,
                           @NonNull DialogUpdateInterface dialogUpdateInterface) {
        DialogUpdateBinding binding = DialogUpdateBinding.inflate(LayoutInflater.from(context));
        binding.getRoot().setBackgroundColor(context.getResources().getColor(
                isStandardTheme ? R.color.colorDialogBackground : R.color.colorDialogBackgroundDark));

        binding.titleTextView.setTextColor(context.getResources().getColor(
                isStandardTheme ? R.color.colorDialogText : R.color.colorDialogTextDark));

        final boolean isTV = Utils.isRunOnTV(context);
        // Button backgrounds and text colours are replaced with selector resources only when
        // running on TV; elsewhere the layout's own button styling is kept.
        if (isTV) {
            binding.cancelButton.setBackground(context.getResources().getDrawable(
                    isStandardTheme ? R.drawable.bg_selector_dialog_info_tv : R.drawable.bg_selector_dialog_info_tv_dark));
            binding.okButton.setBackground(context.getResources().getDrawable(
                    isStandardTheme ? R.drawable.bg_selector_dialog_info_tv : R.drawable.bg_selector_dialog_info_tv_dark));

            binding.cancelButton.setTextColor(context.getResources().getColorStateList(R.color.button_dialog_text_color_selector));
            binding.okButton.setTextColor(context.getResources().getColorStateList(R.color.button_dialog_text_color_selector));
        }

        AlertDialog dialog = new AlertDialog.Builder(context, isStandardTheme ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
                .setView(binding.getRoot())
                .create();

        // The callback runs before cancel, so it fires while the dialog is still showing; if the
        // callback throws, cancel is never reached and the dialog stays open.
        binding.okButton.setOnClickListener(v -> {
            dialogUpdateInterface.onUpdateButtonClicked();
            dialog.cancel();
        });
        binding.cancelButton.setOnClickListener(v -> dialog.cancel());

        dialog.show();
    }
}

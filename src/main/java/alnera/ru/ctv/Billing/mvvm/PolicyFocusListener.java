/*
 * Underlines the policy button's label while it has focus and restores the plain label when focus
 * leaves, giving a visible focus cue.
 */
package alnera.ru.ctv.Billing.mvvm;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import alnera.ru.ctv.R;

public final class PolicyFocusListener implements View.OnFocusChangeListener {

    public final AppCompatActivity activity;
    public final Button            policyButton;

    public PolicyFocusListener(AppCompatActivity activity, Button policyButton) {
        this.activity = activity;
        this.policyButton = policyButton;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        TextView button = this.policyButton;

        if (hasFocus) {
            SpannableString spannableString = new SpannableString(this.activity.getResources().getString(R.string.personal_data_processing_policy));

            // The span runs from 0 to the string's length, so the whole label is underlined.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

            button.setText(spannableString);
        } else
            button.setText(R.string.personal_data_processing_policy);
    }
}

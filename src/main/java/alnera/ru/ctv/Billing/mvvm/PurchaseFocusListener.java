/*
 * Underlines the purchase button's label while it holds focus and puts back the plain resource
 * text when focus moves away; the underline spans the full string.
 */
package alnera.ru.ctv.Billing.mvvm;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import alnera.ru.ctv.R;

public final class PurchaseFocusListener implements View.OnFocusChangeListener {

    public final AppCompatActivity activity;
    public final Button purchaseButton;

    public PurchaseFocusListener(AppCompatActivity activity, Button purchaseButton) {
        this.activity = activity;
        this.purchaseButton = purchaseButton;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            SpannableString ss = new SpannableString(this.activity.getResources().getString(R.string.purchase_text));
            ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
            this.purchaseButton.setText(ss);
        } else
            this.purchaseButton.setText(R.string.purchase_text);
    }
}

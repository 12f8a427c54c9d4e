/*
 * Holds a request key for cancelling a subscription and a helper that shows a string resource with
 * an underline over its whole length.
 */
package alnera.ru.ctv.Billing.ui;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionFragmentKt {
    @NotNull
    public static final String CANCEL_SUBSCRIPTION_REQUEST_KEY = "cancel_subscription_request_key";
    @NotNull
    private static final String WHERE_USER_DID = "where_user_did";

    static final void setUnderlineText(TextView view, final int id) {
        String title = view.getResources().getString(id);
        SpannableString spanString = new SpannableString(title);
        // The span runs from 0 to the text length with flags 0, so an empty title simply shows
        // nothing.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        view.setText(spanString);
    }
}

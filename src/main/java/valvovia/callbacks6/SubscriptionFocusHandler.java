/*
 * Focus listener for SubscriptionFragment that forwards each gain or loss of focus, together with
 * the view, to the privacy handler or the terms handler.
 */
package valvovia.callbacks6;

import android.view.View;

import alnera.ru.ctv.Billing.ui.SubscriptionFragment;

public final class SubscriptionFocusHandler implements View.OnFocusChangeListener {
    public final int id;
    public final SubscriptionFragment fragment;

    public SubscriptionFocusHandler(SubscriptionFragment subscriptionFragment, int id) {
        this.id = id;
        this.fragment = subscriptionFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only 0 selects the privacy handler. Any other value goes to the terms handler.
        switch (this.id) {
            case 0:
                SubscriptionFragment.onPrivacyFocusChanged(this.fragment, view, hasFocus);
                return;
            default:
                SubscriptionFragment.onTermsFocusChanged(this.fragment, view, hasFocus);
                return;
        }
    }
}

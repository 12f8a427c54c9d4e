/*
 * Click listener for SubscriptionFragment buttons. Selectors 0 to 3 map to the back, privacy
 * policy, user agreement and buy actions, and any other value opens the email transfer screen.
 * Each handler gets the fragment and the clicked view.
 */
package valvovia.callbacks6;

import android.view.View;

import alnera.ru.ctv.Billing.ui.SubscriptionFragment;

public final class SubscriptionClickHandler implements View.OnClickListener {
    public final int id;
    public final SubscriptionFragment fragment;

    public SubscriptionClickHandler(SubscriptionFragment subscriptionFragment, int id) {
        this.id = id;
        this.fragment = subscriptionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SubscriptionFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                SubscriptionFragment.onPrivacyPolicyClick(this.fragment, view);
                return;
            case 2:
                SubscriptionFragment.onUserAgreementClick(this.fragment, view);
                return;
            case 3:
                SubscriptionFragment.openBuySubscription(this.fragment, view);
                return;
            // Out-of-range selectors, such as 7 or -1, open email transfer rather than doing
            // nothing.
            default:
                SubscriptionFragment.openEmailTransfer(this.fragment, view);
                return;
        }
    }
}

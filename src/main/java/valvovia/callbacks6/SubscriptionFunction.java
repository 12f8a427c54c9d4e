/*
 * One-argument Kotlin callback bound to a SubscriptionFragment. It casts its input to a String, a
 * List or subscribe info according to the selector and returns the fragment handler's result.
 */
package valvovia.callbacks6;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed;
import alnera.ru.ctv.Billing.ui.SubscriptionFragment;

public final class SubscriptionFunction implements Function1 {
    public final int id;
    public final SubscriptionFragment fragment;

    public SubscriptionFunction(SubscriptionFragment subscriptionFragment, int id) {
        this.id = id;
        this.fragment = subscriptionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors 0 and 2 both expect a String, so a mixed-up selector between them shows the
        // other text instead of failing. Mismatches involving 1 or 3 throw ClassCastException.
        switch (this.id) {
            case 0:
                return SubscriptionFragment.showPrivacyPolicy(this.fragment, (String) obj);
            case 1:
                return SubscriptionFragment.onBuyPacksChanged(this.fragment, (List) obj);
            case 2:
                return SubscriptionFragment.showUserAgreement(this.fragment, (String) obj);
            default:
                return SubscriptionFragment.onSubscribeInfoChanged(this.fragment, (LiveDataHasSubscribed.SubscribeInfo) obj);
        }
    }
}

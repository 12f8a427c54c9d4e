/*
 * Kotlin one-argument callback bound to a BuySubscriptionFragment. The selector decides whether
 * the incoming value is read as a purchase outcome or as updated pack data. The fragment handler's
 * return value is passed back to the caller.
 */
package valvovia.callbacks6;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.Billing.ui.BuySubscriptionFragment;
import alnera.ru.domain.models.config.PackData;

public final class BuySubscriptionFunction implements Function1 {
    public final int id;
    public final BuySubscriptionFragment fragment;

    public BuySubscriptionFunction(BuySubscriptionFragment buySubscriptionFragment, int id) {
        this.id = id;
        this.fragment = buySubscriptionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Unboxing means a null argument throws NullPointerException here instead of
                // reaching the fragment.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return BuySubscriptionFragment.onPurchaseResult(this.fragment, booleanValue);
            default:
                return BuySubscriptionFragment.onPacksChanged(this.fragment, (PackData) obj);
        }
    }
}

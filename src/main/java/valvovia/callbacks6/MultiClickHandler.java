/*
 * Click listener that carries a receiver and two extra values. On click it casts them to the types
 * the selector calls for and hands them, with the clicked view, to one of four handlers. Which
 * field holds which value depends on the selector, so callers must fill them in the order that
 * branch reads them.
 */
package valvovia.callbacks6;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.applovin.impl.s1;

import java.util.List;

import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed;
import alnera.ru.ctv.Billing.ui.EmailTransferSubscriptionFragment;
import alnera.ru.ctv.Billing.ui.SubscriptionFragment;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment;
import alnera.ru.domain.models.config.PackData;

public final class MultiClickHandler implements View.OnClickListener {
    public final int id;
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;

    /**
     * Generic constructor: the two arguments must already match the chosen branch's casts. For
     * example, selector 2 expects an EditText first and an ImageView second.
     */
    public MultiClickHandler(Object receiver, Object firstArgument, int id, Object secondArgument) {
        this.id = id;
        this.receiver = receiver;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    // Handler for a subscription pack click, always of kind 1
    public MultiClickHandler(SubscriptionFragment subscriptionFragment, PackData packData, LiveDataHasSubscribed.SubscribeInfo subscribeInfo) {
        this.id = 1;
        this.receiver = subscriptionFragment;
        // The pack goes into secondArgument and the subscribe info into firstArgument, which
        // matches how branch 1 casts them back.
        this.secondArgument = packData;
        this.firstArgument = subscribeInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        Object secondArgument = this.secondArgument;
        Object firstArgument = this.firstArgument;
        Object receiver = this.receiver;
        switch (id) {
            case 0:
                // For selector 0 the first value is a List and the second a PackData.
                EmailTransferSubscriptionFragment.onPackClick((EmailTransferSubscriptionFragment) receiver, (List) firstArgument, (PackData) secondArgument, view);
                return;
            case 1:
                SubscriptionFragment.onPackClick((SubscriptionFragment) receiver, (PackData) secondArgument, (LiveDataHasSubscribed.SubscribeInfo) firstArgument, view);
                return;
            case 2:
                SidebarFragment.onIconClick((SidebarFragment) receiver, (EditText) firstArgument, (ImageView) secondArgument, view);
                return;
            // Selectors 3 and above, and negatives, all fall through to this branch and its casts.
            default:
                s1.T((s1) receiver, (Activity) firstArgument, (com.applovin.impl.sdk.j_2) secondArgument, view);
                return;
        }
    }
}

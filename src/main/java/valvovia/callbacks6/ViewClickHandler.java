/*
 * Stateless click listener whose selector picks one of three static view handlers. No receiver is
 * stored, so each handler gets only the clicked view.
 */
package valvovia.callbacks6;

import android.view.View;

import com.smaato.sdk.core.ui.ProgressView;
import com.yandex.div.internal.widget.tabs.TabView;

import alnera.ru.ctv.Billing.ui.BuySubscriptionFragment;

public final class ViewClickHandler implements View.OnClickListener {
    public final int id;

    public ViewClickHandler(int id) {
        this.id = id;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 targets the buy screen handler and 1 the TabView handler. Every other value,
        // negatives included, goes to the ProgressView handler.
        switch (this.id) {
            case 0:
                BuySubscriptionFragment.onNoOpClick(view);
                return;
            case 1:
                TabView.b(view);
                return;
            default:
                ProgressView.a(view);
                return;
        }
    }
}

/*
 * Editor-action listener shared by the buy and email-transfer subscription screens. It casts the
 * stored fragment to the screen chosen by the selector and returns that screen's result, which
 * tells the text view whether the action was consumed.
 */
package valvovia.callbacks6;

import android.view.KeyEvent;
import android.widget.TextView;

import alnera.ru.ctv.Billing.ui.BuySubscriptionFragment;
import alnera.ru.ctv.Billing.ui.EmailTransferSubscriptionFragment;
import alnera.ru.ctv.Fragments.BaseFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int id;
    /**
     * Typed as BaseFragment so both screens fit. The selector must match the concrete fragment or
     * the cast throws ClassCastException.
     */
    public final BaseFragment fragment;

    public EditorActionHandler(BaseFragment baseFragment, int id) {
        this.id = id;
        this.fragment = baseFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.id) {
            case 0:
                BuySubscriptionFragment buySubscriptionFragment = (BuySubscriptionFragment) this.fragment;
                // Both listener arguments pass through unchanged. Android supplies a null KeyEvent
                // when the action did not come from an Enter key, so the fragment handler receives
                // null in that case.
                return BuySubscriptionFragment.handleEditorAction(buySubscriptionFragment, textView, actionId, keyEvent);
            default:
                EmailTransferSubscriptionFragment emailTransferSubscriptionFragment = (EmailTransferSubscriptionFragment) this.fragment;
                return EmailTransferSubscriptionFragment.handleEditorAction(emailTransferSubscriptionFragment, textView, actionId, keyEvent);
        }
    }
}

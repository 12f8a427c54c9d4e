/*
 * Runnable that asks one of two fragment helpers to show the keyboard for the stored activity and
 * text field. An integer selector, fixed at construction, decides which helper is used.
 */
package valvovia.callbacks6;

import android.app.Activity;
import android.widget.EditText;

import alnera.ru.ctv.Billing.ui.BuySubscriptionFragmentKt;
import alnera.ru.ctv.Billing.ui.EmailTransferSubscriptionFragmentKt;

public final class ActivityTextRunnable implements Runnable {
    /**
     * Selector: 0 routes to the buy-subscription helper. Every other value, negatives included,
     * routes to the email-transfer helper.
     */
    public final int id;
    public final Activity activity;
    public final EditText editText;

    public ActivityTextRunnable(Activity activity, EditText editText, int id) {
        this.id = id;
        this.activity = activity;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                BuySubscriptionFragmentKt.showKeyboard(this.activity, this.editText);
                return;
            default:
                EmailTransferSubscriptionFragmentKt.showKeyboard(this.activity, this.editText);
                return;
        }
    }
}

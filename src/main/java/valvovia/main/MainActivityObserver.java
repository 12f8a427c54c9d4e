/*
 * A single androidx Observer class serves five MainActivity handlers. The selector fixed at
 * construction decides which handler receives each changed value and what type the value is cast
 * to.
 */
package valvovia.main;

import androidx.lifecycle.Observer;

import alnera.ru.ctv.Billing.mvvm.data.DataInitedBilling;
import alnera.ru.ctv.MainActivity;
import alnera.ru.domain.models.playlist.ChannelData;
import alnera.ru.domain.utils.SingleEvent;

public final class MainActivityObserver implements Observer {

    /**
     * Must match the type emitted by the source this observer is attached to.
     */
    public final int selector;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    // selector picks the MainActivity handler for the observed value
    @Override
    public void onChanged(Object o) {
        // Example: selector 3 casts the value to DataInitedBilling for the billing-init handler.
        // Any selector other than 0 to 3, not only 4, falls to the Boolean handler, where a
        // non-Boolean value throws ClassCastException.
        switch (selector) {
            case 0:
                MainActivity.invokeCreateToast(activity, (SingleEvent) o);
                break;
            case 1:
                MainActivity.invokeSetupOnboardingChannel(activity, (ChannelData) o);
                break;
            case 2:
                MainActivity.invokeOnboardingDialog(activity, (SingleEvent) o);
                break;
            case 3:
                MainActivity.invokeInitBillingCallback(activity, (DataInitedBilling) o);
                break;
            case 4:
            default:
                MainActivity.invokeViewModelObserver(activity, (Boolean) o);
                break;
        }
    }
}

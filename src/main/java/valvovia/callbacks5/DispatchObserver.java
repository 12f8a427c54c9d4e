/*
 * Forwards each LiveData emission to a static handler chosen by mode, together with an owner and
 * an argument captured at construction. Billing, menu, video fragment and main activity updates
 * share this one observer class, with each mode expecting its own owner, argument and value types.
 */
package valvovia.callbacks5;

import android.app.Dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Billing.mvvm.data.DataInitBilling;
import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed;
import alnera.ru.ctv.MainActivity;
import alnera.ru.ctv.Menu.MenuClass;
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

public final class DispatchObserver implements Observer {
    public final int mode;
    public final Object owner;
    public final Object argument;

    public DispatchObserver(Object obj, Object obj2, int mode) {
        this.mode = mode;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case casts owner, argument and the emitted value without checks, so a mismatch
        // between mode and construction arguments shows up as ClassCastException only when the
        // data changes.
        switch (this.mode) {
            case 0:
                Billing.onSubscribeInfo((Billing) this.owner, (DataInitBilling) this.argument, (LiveDataHasSubscribed.SubscribeInfo) obj);
                return;
            case 1:
                // In mode 1 the emitted value is the billing init data that mode 0 holds as its
                // fixed argument.
                Billing.onBillingInitialized((Billing) this.owner, (MainActivity) this.argument, (DataInitBilling) obj);
                return;
            case 2:
                MenuClass.onDialogStringChanged((MenuClass) this.owner, (Dialog) this.argument, (String) obj);
                return;
            case 3:
                VideoFragment.accessOnChannelsLoaded((VideoFragment) this.owner, (ApplicationStatisticsReporter.OpenChannelPlace) this.argument, (List) obj);
                return;
            // Mode 4 and any value not listed, including negatives, treat the emission as a list
            // for the main activity, with the observed LiveData passed along as the argument.
            default:
                MainActivity.onLiveListChanged((MainActivity) this.owner, (LiveData) this.argument, (List) obj);
                return;
        }
    }
}

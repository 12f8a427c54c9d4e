/*
 * Routes each observed value to one of four receivers, chosen by kind at construction: an
 * AndroidAdsManager taking a Long, a ProducerScope channel, YooMoneyWebViewFragment.invokeCallback
 * with a function target, or MenuClass taking a String. Both fields are final, so an instance
 * always feeds the same receiver.
 */
package valvovia.adsflow;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;

import alnera.ru.ctv.Advert.AndroidAdsManager;
import alnera.ru.ctv.Menu.MenuClass;

import valvovia.epg.ReferenceDispatcher;

import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebViewFragment;

/* kind selects which handler receives the observed value together with target. */
public final class ChangeObserver implements Observer {
    public final int kind;
    public final Object target;

    public ChangeObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing needs a non-null Long; null or any other type throws before the manager
                // is reached.
                long longValue = ((Long) obj).longValue();
                AndroidAdsManager.onNskActivateTimeChanged((AndroidAdsManager) this.target, longValue);
                return;
            // trySend does not suspend, so the observer callback never waits on the channel.
            case 1:
                ((ProducerScope) this.target).trySend_JP2dKIU(obj);
                return;
            case 2:
                YooMoneyWebViewFragment.invokeCallback((ReferenceDispatcher) ((Function1) this.target), obj);
                return;
            default:
                // Reached for every kind other than 0, 1 and 2, and the value must then be a
                // String.
                MenuClass.openPrivacyPolicy((MenuClass) this.target, (String) obj);
                return;
        }
    }
}

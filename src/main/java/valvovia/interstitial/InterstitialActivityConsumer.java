/*
 * Passes each accepted value to one of five static InterstitialAdActivity handlers chosen by kind,
 * always with the stored activity as first argument. One handler takes a ViewDelegateStorage,
 * three take a Boolean and one takes a Long.
 */
package valvovia.interstitial;

import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

public final class InterstitialActivityConsumer implements Consumer {
    public final int kind;
    public final InterstitialAdActivity activity;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Kinds 1, 2 and any kind outside 0 to 3 all expect a Boolean but reach different
        // handlers. A wrong kind still runs without error, only with the wrong effect.
        switch (this.kind) {
            case 0:
                InterstitialAdActivity.f(this.activity, (ViewDelegateStorage) obj);
                return;
            case 1:
                InterstitialAdActivity.c(this.activity, (Boolean) obj);
                return;
            case 2:
                InterstitialAdActivity.e(this.activity, (Boolean) obj);
                return;
            case 3:
                InterstitialAdActivity.j(this.activity, (Long) obj);
                return;
            default:
                InterstitialAdActivity.d(this.activity, (Boolean) obj);
                return;
        }
    }

    public InterstitialActivityConsumer(InterstitialAdActivity interstitialAdActivity, int kind) {
        this.kind = kind;
        this.activity = interstitialAdActivity;
    }
}

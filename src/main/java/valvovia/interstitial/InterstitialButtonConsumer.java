/*
 * Passes an ImageButton to one of two static InterstitialAdBaseDelegate handlers, with the stored
 * delegate as first argument: kind 0 calls m and any other kind calls h. A value that is not an
 * ImageButton fails the cast.
 */
package valvovia.interstitial;

import android.widget.ImageButton;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;

public final class InterstitialButtonConsumer implements Consumer {
    public final int kind;
    public final InterstitialAdBaseDelegate delegate;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                InterstitialAdBaseDelegate.m(this.delegate, (ImageButton) obj);
                return;
            default:
                InterstitialAdBaseDelegate.h(this.delegate, (ImageButton) obj);
                return;
        }
    }

    public InterstitialButtonConsumer(InterstitialAdBaseDelegate interstitialAdBaseDelegate, int kind) {
        this.kind = kind;
        this.delegate = interstitialAdBaseDelegate;
    }
}

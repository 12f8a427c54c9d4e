/*
 * Converts the stored milliseconds to a Long of whole seconds plus one and passes it to the
 * accepted Consumer: 4500 gives 4 + 1 = 5, and 5000 gives 5 + 1 = 6.
 */
package valvovia.interstitial;

import com.smaato.sdk.core.util.fi.Consumer;

public final class SecondsConsumer implements Consumer {
    public final long millis;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        ((Consumer) obj).accept(Long.valueOf((this.millis / 1000) + 1));
    }

    public SecondsConsumer(long millis) {
        this.millis = millis;
    }
}

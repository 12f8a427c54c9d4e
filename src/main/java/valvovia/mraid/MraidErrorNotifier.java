/*
 * Wraps a fixed MraidException as a Consumer. accept casts its argument to ErrorListener, then
 * passes the exception and that listener to one of two static MraidJsProperties methods, picked by
 * the index set at construction.
 */
package valvovia.mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;

public final class MraidErrorNotifier implements Consumer {
    public final MraidException exception;
    // Selects which MraidJsProperties notification is sent to the listener.
    public final int index;

    public MraidErrorNotifier(MraidException mraidException, int index) {
        this.index = index;
        this.exception = mraidException;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public void accept(Object obj) {
        int i = this.index;
        MraidException e = this.exception;
        // Only 0 takes the first call; 1, -1 or any other value falls to the default, and a
        // non-ErrorListener argument throws ClassCastException.
        switch (i) {
            case 0:
                MraidJsProperties.c(e, (ErrorListener) obj);
                return;
            default:
                MraidJsProperties.b(e, (ErrorListener) obj);
                return;
        }
    }
}

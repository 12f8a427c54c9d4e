package valvovia.yandexads;

import com.yandex.mobile.ads.impl.e70;

// Empty default implementations of the e70 listener callbacks.
public abstract class PlayerStateEvents {

    /**
     * All three return immediately and never read the listener or the flag.
     */
    public static void onStopped(final e70 listener) {
    }

    public static void onStarted(final e70 listener) {
    }

    public static void onActiveChanged(final e70 listener, final boolean b) {
    }
}

/*
 * Six static methods taking an e40, an int and an rw0.b_2, two of them also taking an Exception or
 * a second int. Each body is empty, so calling any of them has no effect and none of the arguments
 * are read.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.rw0;

// Empty default implementations of the e40 listener callbacks.
public abstract class MediaLoadEvents {

    public static void onRemoved(final e40 listener, final int n, final rw0.b_2 periodId) {
    }

    public static void onReleased(final e40 listener, final int n, final rw0.b_2 periodId) {
    }

    public static void onError(final e40 listener, final int n, final rw0.b_2 periodId, final Exception ex) {
    }

    public static void onLoaded(final e40 listener, final int n, final rw0.b_2 periodId) {
    }

    public static void onRestored(final e40 listener, final int n, final rw0.b_2 periodId) {
    }

    public static void onAcquired(final e40 listener, final int n, final rw0.b_2 periodId, final int n2) {
    }
}

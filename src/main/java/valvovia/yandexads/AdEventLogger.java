/*
 * Ten static methods, each taking a uh first plus event data, and every body is empty. Calling any
 * of them does nothing and reads none of its arguments, so the result is the same as not calling
 * at all.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.gc0;
import com.yandex.mobile.ads.impl.my;
import com.yandex.mobile.ads.impl.qy;
import com.yandex.mobile.ads.impl.uh;

// Empty default implementations of the uh listener callbacks.
public abstract class AdEventLogger {

    public static void notifyLoadStarted(final uh listener, final long n) {
    }

    public static void notifyAudioError(final uh listener, final Exception ex) {
    }

    public static void notifyDecoderInit(final uh listener, final my counters) {
    }

    public static void notifyFormatChanged(final uh listener, final gc0 format, final qy evaluation) {
    }

    /**
     * The three numeric arguments are never read, so zero, negative or overflowing values pass
     * without effect.
     */
    public static void notifyBytesLoaded(final uh listener, final int n, final long n2, final long n3) {
    }

    public static void notifySkipSilence(final uh listener, final boolean b) {
    }

    public static void notifyDecoderName(final uh listener, final String s) {
    }

    public static void notifyDecodeError(final uh listener, final Exception ex) {
    }

    public static void notifyDecoderReleased(final uh listener, final my counters) {
    }

    public static void notifyDecoderInitialized(final uh listener, final String s, final long n, final long n2) {
    }
}

// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.instream.player.ad.error;

public class InstreamAdPlayerError extends Exception {
    public enum Reason { UNKNOWN }

    private final Reason reason;

    public InstreamAdPlayerError(Reason reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}

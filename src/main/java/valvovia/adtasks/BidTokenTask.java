/*
 * Captures a bid token collection listener and a token string so that a later run can pass them to
 * one of two static l2 methods, picked by the stored selector.
 */
package valvovia.adtasks;

import com.applovin.impl.l2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public final class BidTokenTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final AppLovinBidTokenCollectionListener listener;
    /**
     * Stored as given, with no null or content check, and forwarded unchanged.
     */
    public final String token;

    public BidTokenTask(AppLovinBidTokenCollectionListener appLovinBidTokenCollectionListener, String str, int classId) {
        this.classId = classId;
        this.listener = appLovinBidTokenCollectionListener;
        this.token = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        // 0 calls o; any other value calls I.
        switch (classId) {
            case 0:
                l2.o(this.listener, this.token);
                return;
            default:
                l2.I(this.listener, this.token);
                return;
        }
    }
}

// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.instream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Every request ends in no fill, reported to the load listener on the main thread. */
public class InstreamAdLoader {
    private InstreamAdLoadListener listener;

    public InstreamAdLoader(Context context) {
    }

    public void setInstreamAdLoadListener(InstreamAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadInstreamAd(Context context, InstreamAdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInstreamAdFailedToLoad("no fill");
            }
        });
    }
}

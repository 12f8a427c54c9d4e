/*
 * Holds a reward listener, an ad and a Map and, when run, forwards all three unchanged to one of
 * three static l2 methods picked by the stored selector; nothing is read from the map here.
 */
package valvovia.adtasks;

import com.applovin.impl.l2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

public final class AdRewardTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final AppLovinAdRewardListener listener;
    public final AppLovinAd ad;
    /**
     * Raw Map type, passed through as-is; its key and value types are whatever the caller
     * supplied.
     */
    public final Map responseMap;

    public AdRewardTask(AppLovinAdRewardListener appLovinAdRewardListener, AppLovinAd appLovinAd, Map map, int classId) {
        this.classId = classId;
        this.listener = appLovinAdRewardListener;
        this.ad = appLovinAd;
        this.responseMap = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        // 0 and 1 select O and F; any other value, for example 2 or 7, runs z.
        switch (classId) {
            case 0:
                l2.O(this.listener, this.ad, this.responseMap);
                return;
            case 1:
                l2.F(this.listener, this.ad, this.responseMap);
                return;
            default:
                l2.z(this.listener, this.ad, this.responseMap);
                return;
        }
    }
}

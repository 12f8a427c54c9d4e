/*
 * Passes the results of a configuration load from the ErrorSink callbacks into a DatAds instance.
 * On success it records the load time, tells the DatAds listener, marks the ads manager ready, and
 * copies the configured SdkMode into DatAds. When tracking code 10102 or All is enabled, it then
 * applies the tracker params through the main view's context.
 */
package dat.sdk;

import android.view.View;

import ads.AdsManager2;
import app.tracker2.ErrorSink;
import dat.sdk.interfaces.DatAdsListener;
import modes.SdkMode;
import tracking.Tracker;

import java.util.List;

public final class ConfigListener implements ErrorSink {
    public final DatAds ads;

    public ConfigListener(DatAds datAds) {
        this.ads = datAds;
    }

    @Override // app.tracker2.ErrorSink
    public final void onConfigLoaded() {
        DatAds datAds = this.ads;
        DatAds.setConfigTime(datAds, System.currentTimeMillis());
        DatAdsListener listener = DatAds.getListener(datAds);
        if (listener != null) {
            listener.onConfigCompleted();
        }
        AdsManager2 adsManager2 = DatAds.getAdsManager(datAds);
        // Both flags are set together, so the manager is ready and no longer loading. Unlike
        // onConfigError, there is no null check here, so the manager must already exist.
        adsManager2.configReady = true;
        adsManager2.configLoading = false;
        SdkMode sdkMode = DatAds.getConfigManager(datAds).configuration.getSdkMode();
        DatAds.setSdkMode(datAds, sdkMode);
        // Runs only when code "10102" or "All" is enabled
        List list = Tracker.enabledCodes;
        if (list != null && (list.contains("10102") || list.contains("All"))) {
            View view = DatAds.getAdsManager(datAds).mainView;
            if (view != null) {
                DatAds.applyTrackerParams(datAds, view.getContext(), Tracker.params);
            } else {
                // In the tracking branch the main view must be created before the configuration
                // finishes loading, or this exception is thrown.
                throw new IllegalStateException("createMainView first");
            }
        }
    }

    @Override // app.tracker2.ErrorSink
    public final void onConfigError(String str) {
        DatAds datAds = this.ads;
        DatAdsListener listener = DatAds.getListener(datAds);
        if (listener != null) {
            listener.onConfigError(str);
        }
        AdsManager2 adsManager2 = DatAds.getAdsManager(datAds);
        if (adsManager2 != null) {
            adsManager2.configReady = false;
            adsManager2.configLoading = false;
        }
    }
}

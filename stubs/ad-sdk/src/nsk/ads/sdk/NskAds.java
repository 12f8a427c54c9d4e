package nsk.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import dat.sdk.libsettings.globalparams.StaticDatParams;
import dat.sdk.libsettings.net.NetStaticTimeouts;

import nsk.ads.sdk.interfaces.NskAdsExtendedListener;
import nsk.ads.sdk.interfaces.NskMonitoringListener;
import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.libsettings.globalparams.GlobalParamsSdk;
import nsk.ads.sdk.library.libsettings.net.NetworkTimeoutsSdk;

/**
 * Stand-in for the entry point of the NSK ad SDK, whose ad servers can't be had here: it reads the
 * settings the app hands in, and its configuration never arrives. Each listener set on it hears,
 * on the main thread, that the configuration failed (no fill), so the app takes its fallback.
 */
public class NskAds {
    static final String NO_FILL = "no fill";

    private NskAds(Builder builder) {
        GlobalParamsSdk globalParams = new GlobalParamsSdk(builder.params.getGlobalParamsBundle());
        NetworkTimeoutsSdk networkTimeouts = new NetworkTimeoutsSdk(builder.timeouts.getNetworkTimeoutsBundle());
        NLog.printConfLog("NskAds for " + globalParams.getBundleId() + ", " + globalParams.getDeviceType()
                + ", connect timeout " + networkTimeouts.getConnectTimeout() + " " + networkTimeouts.getTimeUnitConnect());
    }

    public void setNskAdsListener(NskAdsExtendedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConfigurationError(NO_FILL));
    }

    /** No creative ever starts, so there is nothing to monitor. */
    public void setNskMonitoringListener(NskMonitoringListener listener) {
    }

    /** No ad block is configured, so a manifest's cue starts none. */
    public void setManifest(Object manifest, long time) {
        NLog.printAdsLog("manifest at " + time + " s, no ad block configured");
    }

    /** No pre-roll is configured, so none loads or shows. */
    public boolean loadAndShowPrerolls() {
        return false;
    }

    public void onPause() {
        NLog.printCommon("pause");
    }

    public void onResume() {
        NLog.printCommon("resume");
    }

    /** The layout the SDK's ads would show in; it stays empty, as no ad arrives here. */
    public RelativeLayout initializationsAdsLogic(Context context) {
        return context == null ? null : new RelativeLayout(context);
    }

    /** Asks for the channel's configuration, which never arrives here. */
    public void loadConfiguration(String channelId) {
        NLog.printConfLog("configuration for channel " + channelId + ": " + NO_FILL);
    }

    public void unregisterSdk() {
        NLog.printCommon("unregister");
    }

    public static class Builder {
        private final StaticDatParams params;
        private NetStaticTimeouts timeouts = new NetStaticTimeouts.Builder().build();

        public Builder(StaticDatParams params) {
            this.params = params;
        }

        public Builder setNetworkTimeouts(NetStaticTimeouts timeouts) {
            this.timeouts = timeouts;
            return this;
        }

        public NskAds build() {
            return new NskAds(this);
        }
    }
}

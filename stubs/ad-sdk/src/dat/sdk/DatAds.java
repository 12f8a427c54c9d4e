package dat.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import dat.sdk.interfaces.DatAdsListener;
import dat.sdk.libsettings.globalparams.StaticDatParams;
import dat.sdk.libsettings.net.NetStaticTimeouts;

import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.libsettings.globalparams.GlobalParamsSdk;
import nsk.ads.sdk.library.libsettings.net.NetworkTimeoutsSdk;

/**
 * Stand-in for the entry point of the DAT ad SDK, whose ad servers can't be had here: it reads the
 * settings the app hands in, and its configuration never arrives. Each listener set on it hears,
 * on the main thread, that the configuration failed (no fill), so the app takes its fallback.
 */
public class DatAds {
    static final String NO_FILL = "no fill";

    private DatAds(Builder builder) {
        GlobalParamsSdk globalParams = new GlobalParamsSdk(builder.params.getGlobalParamsBundle());
        NetworkTimeoutsSdk networkTimeouts = new NetworkTimeoutsSdk(builder.timeouts.getNetworkTimeoutsBundle());
        NLog.printConfLog("DatAds for " + globalParams.getBundleId() + ", " + globalParams.getDeviceType()
                + ", connect timeout " + networkTimeouts.getConnectTimeout() + " " + networkTimeouts.getTimeUnitConnect());
    }

    public void setDatAdsListener(DatAdsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConfigError(NO_FILL));
    }

    /** No ad block is configured, so a manifest's cue starts none. */
    public void setManifest(Object manifest, long time) {
        NLog.printAdsLog("manifest at " + time + " s, no ad block configured");
    }

    /** Called once the configuration is complete, which it never is here: there is no ad to order. */
    public void organizeAdsData() {
        NLog.printAdsLog("no ads to organize");
    }

    /** No pre-roll is configured, so none starts. */
    public boolean startingPreRolls() {
        return false;
    }

    public void freeDatSdk() {
        NLog.printCommon("free");
    }

    /** The layout the SDK's ads would show in; it stays empty, as no ad arrives here. */
    public RelativeLayout getDatSdkAdsContainer(Context context) {
        return context == null ? null : new RelativeLayout(context);
    }

    /** Asks for the channel's configuration, which never arrives here. */
    public void getDatConfig(String channelId) {
        NLog.printConfLog("configuration for channel " + channelId + ": " + NO_FILL);
    }

    public static class Builder {
        private final StaticDatParams params;
        private NetStaticTimeouts timeouts = new NetStaticTimeouts.Builder().build();

        public Builder(StaticDatParams params) {
            this.params = params;
        }

        public Builder setNetStaticTimeouts(NetStaticTimeouts timeouts) {
            this.timeouts = timeouts;
            return this;
        }

        public DatAds build() {
            return new DatAds(this);
        }
    }
}

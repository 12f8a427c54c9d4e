/*
 * Dispatches one deferred action over many unrelated targets. The constructor stores an untyped
 * target and a kind code, and run casts the target to the type that kind expects and makes a
 * single call on it. A target whose type does not match its kind fails the cast with a
 * ClassCastException. Kinds 9 and 24 perform the same call, and kind 29 together with every value
 * outside 0 to 28 reaches the default dialog-dismiss branch.
 */
package valvovia.id0;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.b_2;
import androidx.media3.exoplayer.drm.d_2;
import androidx.mediarouter.media.h0;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.chartboost.sdk.impl.u1;
import com.chartboost.sdk.impl.u7;
import com.chartboost.sdk.impl.w5;
import com.chartboost.sdk.impl.x1;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.camera.AutoFocusManager;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.ysocorp.ysonetwork.webview.YNWebViewClient;
import com.ysocorp.ysonetwork.webview.YNWebViewFragment;

import alnera.ru.ctv.Others.ChannelByNumberDialog.ChannelByNumberAdapter;
import alnera.ru.ctv.Others.ChannelByNumberDialog.ChannelByNumberDialog;
import alnera.ru.ctv.ui.player.core.LimexPlayer;

import valvovia.et.EventAction;
import valvovia.playback2.RequestHolder;
import valvovia.wrappers.ObjectWrapper;
import valvovia.camera.AutoFocusCallbackAdapter;

import tv.alnera.hbb.ui.TvisManager;
import tv.alnera.hbb.ui.TvisPlayerFragment;

public final class ActionRunnable implements Runnable {
    public final int kind;
    /**
     * Held as Object; its real type is fixed only by the kind it is paired with.
     */
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TvisManager.runDelayedTask((TvisManager) this.target);
                return;
            case 1:
                TvisPlayerFragment.applyPlayerParams((TvisPlayerFragment) this.target);
                return;
            case 2:
                AppBackgroundAwareHandler.c((AppBackgroundAwareHandler) this.target);
                return;
            case 3:
                ((androidx.mediarouter.media.c_2) this.target).i = -1;
                return;
            case 4:
                ((h0) this.target).b();
                return;
            case 5:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 6:
                ((NativeAdViewModel) this.target).launchPrivacyUrl();
                return;
            case 7:
                com.smaato.sdk.video.vast.vastplayer.a_2 vastPlayerDependencies = (com.smaato.sdk.video.vast.vastplayer.a_2) this.target;
                // getClass() here acts as an explicit null check, throwing NullPointerException
                // before any work is done if the target is null.
                vastPlayerDependencies.getClass();
                vastPlayerDependencies.c(VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION);
                // The listener is read from c through get() when the task runs, not when it was
                // posted.
                Objects.onNotNull((VastVideoPlayer.EventListener) vastPlayerDependencies.c.get(), new EventAction(19));
                return;
            case 8:
                ((IUnityAdsInitializationListener) this.target).onInitializationComplete();
                return;
            case 9:
                ((RequestHolder) this.target).execute();
                return;
            case 10:
                ((CameraPreview) ((ObjectWrapper) this.target).value).rotationChanged();
                return;
            case 11:
                DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) this.target);
                return;
            case 12:
                LimexPlayer.stopPlayer((LimexPlayer) this.target);
                return;
            case 13:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            case 14:
                AutoFocusCallbackAdapter autoFocusCallbackAdapter = (AutoFocusCallbackAdapter) this.target;
                AutoFocusManager autoFocusManager = autoFocusCallbackAdapter.autoFocusManager;
                // Clears the focusing flag first and then asks the manager for another attempt, so
                // the flag is already false while autoFocusAgainLater runs.
                autoFocusManager.focusing = false;
                autoFocusManager.autoFocusAgainLater();
                return;
            case 15:
                OMWebViewViewabilityTracker.a((OMWebViewViewabilityTracker) this.target);
                return;
            case 16:
                YNWebViewClient.b((YNWebViewClient) this.target);
                return;
            case 17:
                YNWebViewFragment.b((YNWebViewFragment) this.target);
                return;
            case 18:
                MaxAdPlacer.c((MaxAdPlacer) this.target);
                return;
            case 19:
                com.chartboost.sdk.impl.a_2.a((com.chartboost.sdk.impl.a_2) this.target);
                return;
            case 20:
                ((u1) this.target).c();
                return;
            case 21:
                u7.a((u7) this.target);
                return;
            case 22:
                w5.a((w5) this.target);
                return;
            case 23:
                x1.a((x1) this.target);
                return;
            case 24:
                ((RequestHolder) this.target).execute();
                return;
            case 25:
                ((GoogleAdvertisingClientInfo) this.target).fetchGAIDandTrackingEnabled();
                return;
            case 26:
                d_2 drmSessionAcquirer = (d_2) this.target;
                // Flag d lets this branch do its work at most once; a second run on the same
                // target returns here with nothing released.
                if (drmSessionAcquirer.d) {
                    return;
                }
                DrmSession drmSession = drmSessionAcquirer.c;
                // The session may be null, in which case only the bookkeeping below is done.
                if (drmSession != null) {
                    drmSession.release(drmSessionAcquirer.b);
                }
                // The target removes itself from preacquiredSessionReferences of the object in e,
                // and only then marks itself done.
                drmSessionAcquirer.e.preacquiredSessionReferences.remove(drmSessionAcquirer);
                drmSessionAcquirer.d = true;
                return;
            case 27:
                ((b_2) this.target).release(null);
                return;
            case 28:
                ChannelByNumberAdapter.startAnimation((ChannelByNumberAdapter) this.target);
                return;
            // Kind 29 and any unlisted value close the channel-by-number dialog.
            default:
                ChannelByNumberDialog.dismissDialog((ChannelByNumberDialog) this.target);
                return;
        }
    }
}

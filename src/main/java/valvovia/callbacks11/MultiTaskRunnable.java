/*
 * Bundles a receiver and one argument, both typed as Object, and on run() casts them to the types
 * expected by the static call that the action code selects. The calls fan out to InMobi, Media3 ad
 * playback, AppLovin, MyTracker, Smaato, Vungle and the app's AdsDataManager. Actions 0 to 28 each
 * have their own branch, and any other value takes the default branch. Callers must pair each
 * action with a receiver and argument of the matching types, because the casts throw
 * ClassCastException otherwise. The action cannot change after construction.
 */
package valvovia.callbacks11;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.webkit.WebView;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.ads.b_2;

import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.b5;
import com.applovin.impl.b8;
import com.applovin.impl.c0;
import com.applovin.impl.d3;
import com.applovin.impl.d7;
import com.inmobi.media.E0;
import com.inmobi.media.s0;
import com.inmobi.media.w0;
import com.inmobi.media.w5;
import com.inmobi.media.ya;
import com.inmobi.media.z7;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerAttribution;
import com.my.tracker.obfuscated.a1;
import com.my.tracker.obfuscated.b3;
import com.my.tracker.obfuscated.d_2;
import com.my.tracker.obfuscated.e0;
import com.my.tracker.obfuscated.n0;
import com.my.tracker.obfuscated.n1;
import com.my.tracker.obfuscated.n_2;
import com.my.tracker.obfuscated.p0;
import com.my.tracker.obfuscated.w2;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.util.List;

import alnera.ru.domain.utils.ads.AdsDataLoader;
import alnera.ru.domain.utils.ads.AdsDataManager;

public final class MultiTaskRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int action;
    /**
     * Must be of the type that the chosen branch casts to. For example, action 2 expects a ya and
     * action 24 an AdsDataManager.
     */
    public final Object receiver;
    /**
     * Second value of the call. For action 5 it is a boxed Long, for 14 a Boolean, and for 16, 17
     * and 21 a raw List.
     */
    public final Object argument;

    public MultiTaskRunnable(Object receiver, Object argument, int action) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                w0.a((z7) this.receiver, (E0) this.argument);
                return;
            case 1:
                w5.a((w5) this.receiver, (s0) this.argument);
                return;
            case 2:
                ya.a((ya) this.receiver, (String) this.argument);
                return;
            case 3:
                // Here the receiver is a holder whose field b is the AdsMediaSource. The ad-group
                // index and the index within the group come from the MediaPeriodId argument, and
                // they are reported, together with the source itself, to that source's adsLoader.
                androidx.media3.exoplayer.source.ads.a_2 prepareHolder = (androidx.media3.exoplayer.source.ads.a_2) this.receiver;
                ((AdsMediaSource) prepareHolder.b).adsLoader.handlePrepareComplete((AdsMediaSource) prepareHolder.b, ((MediaSource.MediaPeriodId) this.argument).adGroupIndex, ((MediaSource.MediaPeriodId) this.argument).adIndexInAdGroup);
                return;
            case 4:
                b_2 stateHolder = (b_2) this.receiver;
                AdPlaybackState adPlaybackState = (AdPlaybackState) this.argument;
                // Skips the update while the holder's b flag is true. Only when the flag is false
                // is the AdPlaybackState handed to c.onAdPlaybackState.
                if (!stateHolder.b) {
                    stateHolder.c.onAdPlaybackState(adPlaybackState);
                    return;
                }
                return;
            case 5:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.receiver, (Long) this.argument);
                return;
            case 6:
                InMobiSdk.c((SdkInitializationListener) this.receiver, (String) this.argument);
                return;
            case 7:
                com.my.tracker.obfuscated.a_2.b((com.my.tracker.obfuscated.a_2) this.receiver, (Activity) this.argument);
                return;
            case 8:
                a1.a((a1) this.receiver, (String) this.argument);
                return;
            case 9:
                d_2.a((d_2) this.receiver, (Intent) this.argument);
                return;
            case 10:
                // Actions 10 through 14 share an e0 receiver and differ only in method and
                // argument type: H takes an e0.a_2, r a b3, f a String, F an e0.c_2 and K a
                // Boolean.
                e0.H((e0) this.receiver, (e0.a_2) this.argument);
                return;
            case 11:
                e0.r((e0) this.receiver, (b3) this.argument);
                return;
            case 12:
                e0.f((e0) this.receiver, (String) this.argument);
                return;
            case 13:
                e0.F((e0) this.receiver, (e0.c_2) this.argument);
                return;
            case 14:
                e0.K((e0) this.receiver, (Boolean) this.argument);
                return;
            case 15:
                n_2.b((MyTracker.AttributionListener) this.receiver, (MyTrackerAttribution) this.argument);
                return;
            case 16:
                n0.b((n0) this.receiver, (List) this.argument);
                return;
            case 17:
                n1.a((n1) this.receiver, (List) this.argument);
                return;
            case 18:
                p0.a((p0) this.receiver, (ReferrerDetails) this.argument);
                return;
            case 19:
                // The argument is itself a Runnable, which is passed to w2.a rather than run here.
                w2.a((w2) this.receiver, (Runnable) this.argument);
                return;
            case 20:
                IntentLauncher.a((IntentLauncher) this.receiver, (Intent) this.argument);
                return;
            case 21:
                LinkHandler.a((LinkHandler) this.receiver, (List) this.argument);
                return;
            case 22:
                AdQualityViolationReporter.a((AdQualityViolationReporter) this.receiver, (String) this.argument);
                return;
            case 23:
                UnclosedAdDetector.c((UnclosedAdDetector) this.receiver, (String) this.argument);
                return;
            case 24:
                // Pairs the AdsDataManager with an AdsDataLoader through the static runLoader
                // entry point.
                AdsDataManager.runLoader((AdsDataManager) this.receiver, (AdsDataLoader) this.argument);
                return;
            case 25:
                b5.e((b5) this.receiver, (d3) this.argument);
                return;
            case 26:
                b8.a((b8) this.receiver, (WebView) this.argument);
                return;
            case 27:
                b8.c((b8) this.receiver, (String) this.argument);
                return;
            case 28:
                c0.a((c0) this.receiver, (SensorEventListener) this.argument);
                return;
            default:
                // Reached by any action outside 0 to 28, e.g. 29 or -1. The receiver must then be
                // a Context and the argument a String.
                d7.c((Context) this.receiver, (String) this.argument);
                return;
        }
    }
}

/*
 * Packs a deferred call into one Runnable. A target object, two argument slots and an integer
 * action code are stored at construction, and run casts the slots to the types the chosen case
 * expects before it makes the call. The cases cover rewarded-ad calls, Retrofit callback delivery,
 * config and cache helpers, media playback event dispatch, GNSS listener delivery and native
 * banner work. Each action code must be paired with slots of matching types, because a mismatch
 * only shows up when run casts them, as a ClassCastException.
 */
package valvovia.ads3;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.net.Uri;
import android.util.Pair;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.core.location.GnssStatusCompat;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.c3;
import com.chartboost.sdk.impl.h7;
import com.chartboost.sdk.impl.i7;
import com.google.android.gms.common.util.BiConsumer;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.MoPubRewardedAdManager;
import com.my.target.ab;
import com.my.target.g6;
import com.my.target.h8;
import com.my.target.ib;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.r7;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;
import com.yandex.div.state.DivStateCacheImpl;

import java.io.IOException;
import java.util.concurrent.Executor;

import nsk.ads.sdk.NskAds;
import nsk.ads.sdk.interfaces.NskAdsExtendedListener;
import dat.sdk.library.configurator.enums.TrackerEnum;

import valvovia.callbacks.ExecutorCallAdapter;
import valvovia.functions.TaggedConsumer;
import valvovia.legacyplayer.ExoDrmEventHolder;
import valvovia.location.GnssMeasurementsRegistration;
import valvovia.network.NetworkCall;
import valvovia.playback2.DrmEventHolder;
import valvovia.playback2.MediaPeriodQueueHolder;
import valvovia.l90.NskAdsHolder;
import valvovia.vastplayer.FlagHolder;

import retrofit2.Callback;
import retrofit2.Response;

// Runs one of several deferred calls, selected by action.
public final class DeferredCallTask implements Runnable {
    /**
     * Selects the case in run. Values outside 0 to 28 fall through to the default case.
     */
    public final int action;
    /**
     * Receiver or leading argument of the chosen call, cast in run to the type that case expects.
     */
    public final Object target;
    /**
     * The first and second slots keep their own names, but the order in which a call receives them
     * differs by case. For example, cases 4, 9, 10, 19 and 24 pass second before first.
     */
    public final Object first;
    public final Object second;

    /**
     * General form, taking its arguments in the order target, first, action, second.
     */
    public DeferredCallTask(Object target, Object first, int i, Object second) {
        this.action = i;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Overload with a String in the second slot and the action last. Because the int sits in a
     * different position, it resolves apart from the general form while filling the same fields.
     */
    public DeferredCallTask(Object target, String second, Object first, int i) {
        this.action = i;
        this.target = target;
        this.second = second;
        this.first = first;
    }

    /**
     * Overload for native banner work: the banner becomes target, the Context goes to first and
     * the String to second, which is the layout case 28 reads.
     */
    public DeferredCallTask(String second, NativeBanner nativeBanner, Context context, int i) {
        this.action = i;
        this.second = second;
        this.target = nativeBanner;
        this.first = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                MoPubRewardedAdManager.b((AdAdapter) this.target, (MoPubReward) this.first, (String) this.second);
                return;
            case 1:
                // If the underlying HTTP call reports cancelled by the time this runs, the
                // callback gets an IOException("Canceled") instead of the response. This way a
                // cancelled call never reaches onResponse.
                NetworkCall networkCall = (NetworkCall) ((ExecutorCallAdapter) this.target).call;
                boolean isCanceled = networkCall.httpCall.isCanceled();
                Callback callback = (Callback) this.first;
                if (isCanceled) {
                    callback.onFailure(networkCall, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(networkCall, (Response) this.second);
                    return;
                }
            // Failure delivery: the Throwable in second reaches the callback unchanged, with no
            // cancel check.
            case 2:
                ((Callback) this.first).onFailure((NetworkCall) ((ExecutorCallAdapter) this.target).call, (Throwable) this.second);
                return;
            case 3:
                NativeAdRepository.s((NativeAdRepository) this.target, (Uri) this.first, (ImageView) this.second);
                return;
            case 4:
                // The String in second is passed before the ConfigContainer in first.
                ConfigGetParameterHandler.a((BiConsumer) this.target, (String) this.second, (ConfigContainer) this.first);
                return;
            case 5:
                // The holder's flag is set to false before the Runnable in first is handed to
                // Objects.onNotNull and before anything is logged. The log text appends the String
                // in second to a fixed prefix.
                FlagHolder flagHolder = (FlagHolder) this.target;
                flagHolder.flag.set(Boolean.FALSE);
                Objects.onNotNull((Runnable) this.first, new TaggedConsumer(29));
                flagHolder.logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + ((String) this.second), new Object[0]);
                return;
            case 6:
                SdkProperties.a((IUnityAdsInitializationListener) this.target, (UnityAds.UnityAdsInitializationError) this.first, (String) this.second);
                return;
            // The list builder in first is built only now, at run time, so entries added to it
            // before the task runs are included. The resulting list and the period id in second
            // update the queue tracker.
            case 7:
                ((MediaPeriodQueueHolder) this.target).queueTracker.updateMediaPeriodQueueInfo(((ImmutableList.Builder) this.first).build(), (MediaSource.MediaPeriodId) this.second);
                return;
            case 8:
                // The Pair in first carries an Integer, unboxed to the int argument, and the
                // period id; the Exception in second completes the call. A null Integer in the
                // Pair would throw on unboxing.
                DrmEventHolder drmEventHolder = (DrmEventHolder) this.target;
                Pair pair = (Pair) this.first;
                drmEventHolder.eventDispatcher.listener.onDrmSessionManagerError(((Integer) pair.first).intValue(), (MediaSource.MediaPeriodId) pair.second, (Exception) this.second);
                return;
            case 9:
                WebView.a((WebView) this.target, (String) this.second, (ValueCallback) this.first);
                return;
            case 10:
                // Both slots hold Strings, so the casts cannot catch a swap at construction;
                // second is passed before first.
                DivStateCacheImpl.a((DivStateCacheImpl) this.target, (String) this.second, (String) this.first);
                return;
            // The listener is fetched through NskAds.d with the holder's adId and cast to the
            // extended listener type, and then receives the TrackerEnum in first and the String in
            // second.
            case 11:
                ((NskAdsExtendedListener) NskAds.d(((NskAdsHolder) this.target).adId)).onEvent((TrackerEnum) this.first, (String) this.second);
                return;
            case 12:
                // Audio dispatcher path for Media3 types; case 23 is the same call for the older
                // ExoPlayer types.
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.target, (Format) this.first, (DecoderReuseEvaluation) this.second);
                return;
            case 13:
                // Cases 13 to 15 forward all three slots unchanged, in the order target, first,
                // second.
                com.chartboost.sdk.impl.b_2.a((AdCallback) this.target, (Ad) this.first, (String) this.second);
                return;
            case 14:
                c3.a((c3) this.target, (h7) this.first, (i7) this.second);
                return;
            case 15:
                com.chartboost.sdk.impl.y_2.a((com.chartboost.sdk.internal.Model.a_2) this.target, (com.chartboost.sdk.impl.y_2) this.first, (com.chartboost.sdk.impl.o0) this.second);
                return;
            // Same build-at-run-time step as case 7, for the older ExoPlayer classes.
            case 16:
                ((com.google.android.exoplayer2.h_2) this.target).c.updateMediaPeriodQueueInfo(((ImmutableList.Builder) this.first).build(), (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) this.second);
                return;
            case 17:
                // Same unboxing and dispatch as case 8, for the older ExoPlayer period id type.
                ExoDrmEventHolder exoDrmEventHolder = (ExoDrmEventHolder) this.target;
                Pair exoPair = (Pair) this.first;
                exoDrmEventHolder.eventDispatcher.listener.onDrmSessionManagerError(((Integer) exoPair.first).intValue(), (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) exoPair.second, (Exception) this.second);
                return;
            case 18:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.first, (Exception) this.second);
                return;
            case 19:
                // The Reason is in target, and the String in second is passed ahead of the
                // LogEntry in first.
                AnalyticsClient.c((Sdk.SDKError.Reason) this.target, (String) this.second, (LogEntry) this.first);
                return;
            case 20:
                GnssMeasurementsRegistration gnssMeasurementsRegistration = (GnssMeasurementsRegistration) this.target;
                Executor executor = (Executor) this.first;
                GnssMeasurementsEvent gnssMeasurementsEvent = (GnssMeasurementsEvent) this.second;
                // The event is delivered only if the registration still holds, by reference, the
                // executor captured when the task was built. If the executor has since changed,
                // the event is silently dropped.
                if (gnssMeasurementsRegistration.executor == executor) {
                    gnssMeasurementsRegistration.listener.onGnssMeasurementsReceived(gnssMeasurementsEvent);
                    return;
                }
                return;
            case 21:
                androidx.core.location.e_2 statusCompatHolder = (androidx.core.location.e_2) this.target;
                Executor statusCompatExecutor = (Executor) this.first;
                GnssStatusCompat gnssStatusCompat = (GnssStatusCompat) this.second;
                // Same executor identity check as case 20, here guarding a compat status update.
                if (statusCompatHolder.c == statusCompatExecutor) {
                    statusCompatHolder.b.onSatelliteStatusChanged(gnssStatusCompat);
                    return;
                }
                return;
            case 22:
                androidx.core.location.f_2 statusHolder = (androidx.core.location.f_2) this.target;
                Executor statusExecutor = (Executor) this.first;
                GnssStatus gnssStatus = (GnssStatus) this.second;
                // Same executor check; the platform GnssStatus is wrapped into a GnssStatusCompat
                // before delivery.
                if (statusHolder.b == statusExecutor) {
                    statusHolder.a.onSatelliteStatusChanged(GnssStatusCompat.wrap(gnssStatus));
                    return;
                }
                return;
            case 23:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.d((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target, (com.google.android.exoplayer2.Format) this.first, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation) this.second);
                return;
            case 24:
                ((ab) this.target).a((String) this.second, (Context) this.first);
                return;
            case 25:
                ((com.my.target.c3) this.target).c((g6) this.first, (Context) this.second);
                return;
            case 26:
                ((h8) this.target).a((r7) this.first, (Context) this.second);
                return;
            case 27:
                // Cases 27 and 28 call the same static method name, with a promo banner or a plain
                // banner as target; in both, the String from second is passed first.
                com.my.target.i7.a((String) this.second, (NativePromoBanner) this.target, (Context) this.first);
                return;
            case 28:
                com.my.target.i7.a((String) this.second, (NativeBanner) this.target, (Context) this.first);
                return;
            // Any code from 29 upward, or any negative code, lands here, with the Context taken
            // from first.
            default:
                ((ib) this.target).a((Context) this.first, (com.my.target.h0) this.second);
                return;
        }
    }
}

/*
 * Captures a target, an argument object and an int, and makes one of 23 calls with them when run.
 * The kind fixed at construction picks the call: ad SDK helpers, activity result registry
 * delivery, profile writing, DRM session events for two player libraries, listener-set events,
 * GNSS callbacks or future completion. Each branch casts target and argument to the types it
 * expects, so kind and object types must be chosen together. A mismatch fails only when run()
 * executes, as a ClassCastException.
 */
package valvovia.interstitial;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Pair;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.profileinstaller.DeviceProfileWriter;

import com.applovin.impl.l2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.v_2;
import com.inmobi.media.y1;
import com.inmobi.media.ya;
import com.ironsource.id;
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.wr0;
import com.ysocorp.ysonetwork.http.YNHttpClient;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import valvovia.exodrm.ExoDrmEventHolder;
import valvovia.gnss.GnssMeasurementsRegistration;
import valvovia.playback2.DrmEventHolder;

import ru.alnera.ads.ad.players.vpaid.webview.VPaidTrackingInterface;

public final class DeferredCallback implements Runnable {
    /**
     * Values 0 to 21 each pick a branch in run(); any other value, negative ones included, goes to
     * the id.J call.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    /**
     * The int passed on by every branch; what it means depends on the method that receives it.
     */
    public final int value;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = this.value;
                InterstitialAdDelegate.n((InterstitialAdDelegate) this.target, (Activity) this.argument, i);
                return;
            case 1:
                int i2 = this.value;
                ListenerSet.Event event = (ListenerSet.Event) this.argument;
                // Kinds 1, 15 and 17 share this shape: the target is a CopyOnWriteArraySet, whose
                // iterators read a snapshot, and the int and event go to a static helper.
                ListenerSet.a((CopyOnWriteArraySet) this.target, i2, event);
                return;
            case 2:
                int i3 = this.value;
                ActivityResultContract.SynchronousResult synchronousResult = (ActivityResultContract.SynchronousResult) this.argument;
                // Kinds 2 and 3 both go to the activity result registry: kind 2 carries a
                // synchronous result and kind 3 a failure to send an IntentSender.
                ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1) this.target, i3, synchronousResult);
                return;
            case 3:
                int i4 = this.value;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.argument;
                ComponentActivity$activityResultRegistry$1.b((ComponentActivity$activityResultRegistry$1) this.target, i4, sendIntentException);
                return;
            case 4:
                int i5 = this.value;
                Object obj = this.argument;
                DeviceProfileWriter.a((DeviceProfileWriter) this.target, i5, obj);
                return;
            case 5:
                String str = (String) this.argument;
                int i6 = this.value;
                YNHttpClient.b((YNHttpClient) this.target, str, i6);
                return;
            case 6:
                // Kinds 6 and 8 unpack a Pair of an Integer and a MediaPeriodId and add value as
                // the third argument; kind 6 uses media3 types and kind 8 exoplayer2 types. For
                // example, a pair (0, id) with value 3 becomes onDrmSessionAcquired(0, id, 3). A
                // null pair.first throws on intValue().
                DrmSessionEventListener drmSessionEventListener = ((DrmEventHolder) this.target).owner.drmEventListener;
                Pair pair = (Pair) this.argument;
                drmSessionEventListener.onDrmSessionAcquired(((Integer) pair.first).intValue(), (MediaSource.MediaPeriodId) pair.second, this.value);
                return;
            case 7:
                int i7 = this.value;
                Collection collection = (Collection) this.argument;
                MaxAdPlacer.b((MaxAdPlacer) this.target, i7, collection);
                return;
            case 8:
                com.google.android.exoplayer2.drm.DrmSessionEventListener drmSessionEventListener2 = ((ExoDrmEventHolder) this.target).owner.drmEventListener;
                Pair pair2 = (Pair) this.argument;
                drmSessionEventListener2.onDrmSessionAcquired(((Integer) pair2.first).intValue(), (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) pair2.second, this.value);
                return;
            case 9:
                DrmSessionEventListener drmSessionEventListener3 = (DrmSessionEventListener) this.argument;
                int i8 = this.value;
                // Kinds 9 and 13 pass an explicit listener to the dispatcher's static helper: kind
                // 9 for media3 and kind 13 for exoplayer2.
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.target, drmSessionEventListener3, i8);
                return;
            case 10:
                GnssMeasurementsRegistration gnssMeasurementsRegistration = (GnssMeasurementsRegistration) this.target;
                Executor executor = (Executor) this.argument;
                int i9 = this.value;
                // Only deliver if the registration still uses this executor
                if (gnssMeasurementsRegistration.executor == executor) {
                    gnssMeasurementsRegistration.callback.onStatusChanged(i9);
                    return;
                }
                return;
            case 11:
                androidx.core.location.e_2 gnssFirstFixHolder = (androidx.core.location.e_2) this.target;
                Executor executor2 = (Executor) this.argument;
                int i10 = this.value;
                // Uses the same guard as kind 10, comparing references with == and not equals. If
                // field c now holds a different executor than the one captured, the first-fix call
                // is dropped.
                if (gnssFirstFixHolder.c == executor2) {
                    gnssFirstFixHolder.b.onFirstFix(i10);
                    return;
                }
                return;
            case 12:
                androidx.core.location.f_2 gnssFirstFixCallbackHolder = (androidx.core.location.f_2) this.target;
                Executor executor3 = (Executor) this.argument;
                int i11 = this.value;
                // Here the executor is in field b and the callback in field a, the reverse of the
                // field roles in kind 11.
                if (gnssFirstFixCallbackHolder.b == executor3) {
                    gnssFirstFixCallbackHolder.a.onFirstFix(i11);
                    return;
                }
                return;
            case 13:
                com.google.android.exoplayer2.drm.DrmSessionEventListener drmSessionEventListener4 = (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.argument;
                int i12 = this.value;
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.d((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target, drmSessionEventListener4, i12);
                return;
            case 14:
                // Kind 14 copies the outcome of the finished input future into v_2. Cancellation
                // cancels v_2 after clearing f. A success passes value and the result to b. A
                // failure is recorded through e.
                ListenableFuture listenableFuture = (ListenableFuture) this.argument;
                int i13 = this.value;
                v_2 settableFutureImpl = (v_2) this.target;
                try {
                    if (listenableFuture.isCancelled()) {
                        settableFutureImpl.f = null;
                        // false means the cancellation does not ask to interrupt a running task.
                        settableFutureImpl.cancel(false);
                    } else {
                        try {
                            // Futures.getDone throws IllegalStateException if the input is not
                            // done yet; the Throwable catch records that through e rather than
                            // letting it leave run().
                            settableFutureImpl.b(i13, Futures.getDone(listenableFuture));
                        } catch (ExecutionException e) {
                            // The ExecutionException wrapper is removed, so e receives the failure
                            // that the input future itself raised.
                            settableFutureImpl.e(e.getCause());
                        } catch (Throwable th) {
                            settableFutureImpl.e(th);
                        }
                    }
                } finally {
                    // c(null) runs on every way out of the try, whether the input was cancelled,
                    // succeeded or failed.
                    settableFutureImpl.c(null);
                }
                return;
            case 15:
                int i14 = this.value;
                com.google.android.exoplayer2.util.ListenerSet.Event event2 = (com.google.android.exoplayer2.util.ListenerSet.Event) this.argument;
                com.google.android.exoplayer2.util.ListenerSet.a((CopyOnWriteArraySet) this.target, i14, event2);
                return;
            case 16:
                // Kinds 16 to 22 only cast and forward to SDK helpers; the order of arguments
                // varies from branch to branch, so check each callee's parameter order when adding
                // a branch.
                e40 yandexAdLoader = (e40) this.argument;
                int i15 = this.value;
                e40.a_2.d((e40.a_2) this.target, yandexAdLoader, i15);
                return;
            case 17:
                int i16 = this.value;
                wr0.a_2 yandexTrackerEvent = (wr0.a_2) this.argument;
                wr0.b((CopyOnWriteArraySet) this.target, i16, yandexTrackerEvent);
                return;
            case 18:
                String str2 = (String) this.argument;
                int i17 = this.value;
                VPaidTrackingInterface.postAdClickUrlWithId((VPaidTrackingInterface) this.target, str2, i17);
                return;
            case 19:
                ya inmobiEvent = (ya) this.argument;
                int i18 = this.value;
                y1.a((y1) this.target, inmobiEvent, i18);
                return;
            case 20:
                AppLovinAd appLovinAd = (AppLovinAd) this.argument;
                int i19 = this.value;
                // Kinds 20 and 21 both call l2 but expect different targets: a reward listener
                // with an ad, or a postback listener with a String.
                l2.G((AppLovinAdRewardListener) this.target, appLovinAd, i19);
                return;
            case 21:
                String str3 = (String) this.argument;
                int i20 = this.value;
                l2.s((AppLovinPostbackListener) this.target, str3, i20);
                return;
            default:
                int i21 = this.value;
                String str4 = (String) this.argument;
                // Every kind not matched above ends here and casts the target to id.
                id.J((id) this.target, i21, str4);
                return;
        }
    }

    /**
     * Both constructors store the same four fields and differ only in where the int value sits;
     * the last int is always the kind.
     */
    public DeferredCallback(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.argument = obj2;
        this.value = i;
    }

    public DeferredCallback(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
        this.argument = obj2;
    }
}

/*
 * Each instance wraps one target, held as Object, and an int. Every callback casts the target to
 * the type it needs and forwards to that type, usually a static helper that takes the target
 * first. Only three callbacks read the mode; the rest ignore it. The interface an instance is
 * handed to therefore decides what the target must be, and a mismatch shows up as
 * ClassCastException only when that callback fires.
 */
package valvovia.yandexads;

import android.graphics.Bitmap;
import android.view.Display;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.ExtractorsFactory;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper$DisplayHelper$Listener;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.my.target.nativeads.views.PromoCardRecyclerView;
import com.my.tracker.obfuscated.b3;
import com.my.tracker.obfuscated.l2;
import com.my.tracker.obfuscated.q2;
import com.my.tracker.obfuscated.z2;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.yandex.mobile.ads.impl.a80;
import com.yandex.mobile.ads.impl.ah2;
import com.yandex.mobile.ads.impl.ax;
import com.yandex.mobile.ads.impl.bd2;
import com.yandex.mobile.ads.impl.bh2;
import com.yandex.mobile.ads.impl.bq1;
import com.yandex.mobile.ads.impl.ce0;
import com.yandex.mobile.ads.impl.cm1;
import com.yandex.mobile.ads.impl.d90;
import com.yandex.mobile.ads.impl.gj0;
import com.yandex.mobile.ads.impl.gn;
import com.yandex.mobile.ads.impl.ii1;
import com.yandex.mobile.ads.impl.il;
import com.yandex.mobile.ads.impl.kg1;
import com.yandex.mobile.ads.impl.l51;
import com.yandex.mobile.ads.impl.le2;
import com.yandex.mobile.ads.impl.lq1;
import com.yandex.mobile.ads.impl.mc0;
import com.yandex.mobile.ads.impl.mn;
import com.yandex.mobile.ads.impl.np1;
import com.yandex.mobile.ads.impl.o52;
import com.yandex.mobile.ads.impl.o71;
import com.yandex.mobile.ads.impl.rx0;
import com.yandex.mobile.ads.impl.t50;
import com.yandex.mobile.ads.impl.v30;
import com.yandex.mobile.ads.impl.x80;
import com.yandex.mobile.ads.impl.xb0;
import com.yandex.mobile.ads.impl.y82;
import com.yandex.mobile.ads.impl.yl1;
import com.yandex.mobile.ads.impl.za0;
import com.yandex.mobile.ads.impl.zl1;
import com.yandex.mobile.ads.impl.zp1;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import alnera.ru.domain.usecases.OpenFirstChannelUseCase;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;
import alnera.ru.domain.usecases.onboarding.GdprDialogUseCase;
import alnera.ru.domain.usecases.onboarding.GeoDialogUseCase;
import alnera.ru.domain.usecases.onboarding.PushDialogUseCase;
import alnera.ru.domain.usecases.onboarding.VpnDialogUseCase;
import alnera.ru.domain.usecases.onboarding.WhyAdsToastUseCase;
import alnera.ru.domain.utils.Utils;

import nsk.ads.sdk.library.adsmanagment.data.vast.VastView;
import nsk.ads.sdk.library.adsmanagment.data.yandex.player.YPlayerEasy;
import nsk.ads.sdk.library.adsmanagment.data.yandex.player.YandexExoPlayer;

// One callback class shared by many listener types; where a method serves several callers, mode picks the action.
public final class MultiCallbackAdapter implements bh2, kg1, zl1.a_2, x80, le2.b_2.a_2, ce0, rx0.a_2,
        il.d_2, lq1.b_2, t50.b_2, gn.a_2, gj0.b_2, bq1.b_2, ObservableOnSubscribe,
        VideoFrameReleaseHelper$DisplayHelper$Listener, com.my.target.w0.a_2, OnSuccessListener,
        ProgressiveMediaExtractor.Factory, SingleOnSubscribe, ContentProgressProvider, FlowableOnSubscribe,
        YandexExoPlayer.AdPlayerGetDurationInterface, OnCompleteListener, z2, SkuDetailsResponseListener {

    /**
     * Read only by a(), subscribe(ObservableEmitter) and subscribe(SingleEmitter), which test for
     * 1, 13 and 19 to 22; any other value takes each switch's default branch.
     */
    public final int mode;
    /**
     * Single receiver for all callbacks. Its real type is checked only by the cast in the method
     * that runs: a VastView works for getContentProgress but throws ClassCastException in
     * onSuccess.
     */
    public final Object target;

    /**
     * Performs no checks. A null target is passed on as null by the static forwards and causes
     * NullPointerException where an instance method is called on it, as in a(long).
     */
    public MultiCallbackAdapter(final Object o, final int n) {
        this.mode = n;
        this.target = o;
    }

    /**
     * Returns the xb0 target's own a(n) unchanged.
     */
    @Override
    public final long a(final long n) {
        return ((xb0) target).a(n);
    }

    @Override
    public final ah2 a_6() {
        return ax.E((ax) target);
    }

    @Override
    public final t50 a(final mn request) {
        return y82.c((t50) target, request);
    }

    @Override
    public final zl1 a(final ii1 input) {
        return cm1.a_2.b((a80) target, input);
    }

    @Override
    public final void a() {
        // Two target types share this callback. Mode 1 treats the target as a bd2 and calls bd2.c.
        // Every other mode, including 0, calls a() on it as a PromoCardRecyclerView, so a bd2
        // built with mode 0 fails the cast.
        switch (this.mode) {
            case 1:
                bd2.c((bd2) target);
                break;
            default:
                ((PromoCardRecyclerView) target).a();
        }
    }

    @Override
    public final void a(final int n) {
        d90.b((d90) target, n);
    }

    @Override
    public final void a(final long n, final long n2, final long n3) {
        yl1.a((yl1) target, n, n2, n3);
    }

    @Override
    public final void a(final Bitmap bitmap) {
        za0.d((za0) target, bitmap);
    }

    /**
     * Handles a Display update for an le2 target via le2.a; the other Display callback,
     * onDefaultDisplayChanged, expects a VideoFrameReleaseHelper target.
     */
    @Override
    public final void a(final Display display) {
        le2.a((le2) target, display);
    }

    @Override
    public final void a(final l51 value) {
        o71.b((o71) target, value);
    }

    @Override
    public final void a(final lq1 item, final int n) {
        v30.a((v30) target, item, n);
    }

    /**
     * All three arguments are cast before the call, so a wrong runtime type in any of them throws
     * ClassCastException before l2.b runs. A null Boolean passes the cast unchanged.
     */
    @Override
    public final void a(final Object o, final Object o2, final Object o3) {
        final q2 entry = (q2) o;
        final Boolean flag = (Boolean) o2;
        final b3 result = (b3) o3;
        ((l2) target).b(entry, flag, result);
    }

    /**
     * Unlike the other forwards, passes the target uncast to zp1.b and returns that method's
     * boolean for the candidate.
     */
    @Override
    public final boolean a(final np1 candidate) {
        return zp1.b(target, candidate);
    }

    /**
     * Casts the target to mc0 and the argument to o52, then returns the target's a result.
     */
    @Override
    public final Object apply(final Object o) {
        return ((mc0) target).a((o52) o);
    }

    /**
     * Uses the target as the ExtractorsFactory for ProgressiveMediaSource.Factory.a, passing the
     * PlayerId through.
     */
    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(final PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) target, playerId);
    }

    /**
     * Returns VastView.provideContentProgress's result for the target on every call, with nothing
     * cached here.
     */
    @Override
    public final VideoProgressUpdate getContentProgress() {
        return VastView.provideContentProgress((VastView) target);
    }

    @Override
    public final void getDurationOnYandexPlayer(final long n) {
        YPlayerEasy.onDurationReceived((YPlayerEasy) target, n);
    }

    @Override
    public final void onComplete(final Task task) {
        com.my.tracker.obfuscated.i0.b_2.b((com.my.tracker.obfuscated.i0.c_2) target, task);
    }

    @Override
    public final void onDefaultDisplayChanged(final Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) target, display);
    }

    /**
     * Passes the billing result and raw list to m0.a without inspecting the response code.
     */
    @Override
    public final void onSkuDetailsResponse(final BillingResult billingResult, final List list) {
        com.my.tracker.obfuscated.m0.a((com.my.tracker.obfuscated.m0) target, billingResult, list);
    }

    /**
     * Casts the success value to AppSetIdInfo before forwarding, so a Task yielding another type
     * throws ClassCastException here.
     */
    @Override
    public final void onSuccess(final Object o) {
        AndroidPlatform.b((AndroidPlatform) target, (AppSetIdInfo) o);
    }

    @Override
    public void subscribe(final FlowableEmitter flowableEmitter) {
        ((Utils.Companion) null).collectInto((Flow) target, flowableEmitter);
    }

    @Override
    public void subscribe(final ObservableEmitter observableEmitter) {
        // Mode 13 emits through OpenFirstChannelUseCase. Every other mode, for example 0 or 14,
        // casts the target to UpdatePlaylistUseCase.
        switch (this.mode) {
            case 13:
                OpenFirstChannelUseCase.loadChannelIntoEmitter((OpenFirstChannelUseCase) target, observableEmitter);
                break;
            default:
                UpdatePlaylistUseCase.emitPlaylistUpdate((UpdatePlaylistUseCase) target, observableEmitter);
                break;
        }
    }

    @Override
    public void subscribe(final SingleEmitter singleEmitter) {
        // Modes 19 to 22 select the GDPR, geo, push and VPN dialog use cases in that order. Any
        // other mode, such as 23 or 0, casts the target to WhyAdsToastUseCase, so the target's
        // type must match the mode.
        switch (this.mode) {
            case 19:
                GdprDialogUseCase.emitGdprDialog((GdprDialogUseCase) target, singleEmitter);
                break;
            case 20:
                GeoDialogUseCase.emitGeoDialog((GeoDialogUseCase) target, singleEmitter);
                break;
            case 21:
                PushDialogUseCase.emitPushDialog((PushDialogUseCase) target, singleEmitter);
                break;
            case 22:
                VpnDialogUseCase.emitVpnDialog((VpnDialogUseCase) target, singleEmitter);
                break;
            default:
                WhyAdsToastUseCase.emitWhyAdsToast((WhyAdsToastUseCase) target, singleEmitter);
                break;
        }
    }
}

/*
 * Implements twenty callback and factory interfaces from several libraries in one class, so one
 * captured pair of source and payload can be handed to whichever of them a caller expects. Each
 * callback casts source and payload to the types its target method needs and forwards them
 * together with the callback's own arguments. The kind field matters only in the four methods that
 * contain a switch; the others ignore it. Because kind numbers are shared across methods, a
 * switch's default branch also receives every kind meant for another method. Mismatched kinds and
 * objects fail with a ClassCastException when the callback fires, not at construction.
 */
package valvovia.yandexads;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media2.common.SessionPlayer;
import androidx.media2.player.MediaPlayer2;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.j2;
import com.applovin.impl.k2;
import com.applovin.impl.v6;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.monetization.ads.mediation.banner.MediatedBannerSize;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.my.tracker.obfuscated.p2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.yandex.mobile.ads.impl.bz;
import com.yandex.mobile.ads.impl.ck0;
import com.yandex.mobile.ads.impl.di1;
import com.yandex.mobile.ads.impl.f10;
import com.yandex.mobile.ads.impl.g01;
import com.yandex.mobile.ads.impl.gj0;
import com.yandex.mobile.ads.impl.gv;
import com.yandex.mobile.ads.impl.hw0;
import com.yandex.mobile.ads.impl.i21;
import com.yandex.mobile.ads.impl.iw0;
import com.yandex.mobile.ads.impl.ld;
import com.yandex.mobile.ads.impl.p00;
import com.yandex.mobile.ads.impl.p21;
import com.yandex.mobile.ads.impl.r52;
import com.yandex.mobile.ads.impl.uf2;
import com.yandex.mobile.ads.impl.uj0;
import com.yandex.mobile.ads.impl.wr0;
import com.yandex.mobile.ads.impl.xh1;
import com.yandex.mobile.ads.mediation.bigoads.baj;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.x9;
import io.appmetrica.analytics.impl.ze;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.rx2.RxConvertKt;

import alnera.ru.domain.usecases.PushUseCase;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;

import valvovia.media.EventCallbackNotifier;
import valvovia.media.MediaPlayerEngine;
import valvovia.media.PlayerCallbackNotifier;

import tv.alnera.androidbillingmodule.ServiceGoogleStrategy;
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestInventoryListener;

public final class ArgDispatcher implements wr0.a_2, gj0.b_2, p21.a_2, p00.g_2.a_2, SingleOnSubscribe, ObservableOnSubscribe, AppLovinSdk.SdkInitializationListener, ExtractorsFactory, com.my.tracker.obfuscated.b2, com.applovin.impl.q0.b_2, k2.a_2, Deferred.DeferredHandler, com.yandex.mobile.ads.mediation.bigoads.f_2.baa, CancellationSignal.OnCancelListener, EventCallbackNotifier, PlayerCallbackNotifier, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener, NonNullConsumer, ActivationBarrierCallback {

    /**
     * First captured object. Depending on the callback, it is a listener, a parser factory, an
     * animator, a player, a String or another handler, so its type is known only from which method
     * gets invoked.
     */
    public final Object source;

    /**
     * Second captured object, cast per callback just like source.
     */
    public final Object payload;

    /**
     * Branch selector for the switching methods: 0 to 7 in invoke, 10 in a(String), 11 in the
     * list-returning a, and 14 in subscribe(ObservableEmitter). Every other value takes each
     * switch's default branch.
     */
    public final int kind;

    public ArgDispatcher(Object source, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override // com.yandex.mobile.ads.impl.wr0.a_2
    public void invoke(Object obj) {
        // Kinds 0 to 7 each pair the listener source with a differently typed payload and call a
        // distinct bz method, handing on the incoming ld object last. Any other kind, such as 10
        // or 14, calls bz.s with the payload cast to f10.
        switch (this.kind) {
            case 0:
                bz.X((ld.a_2) this.source, (di1.a_2) this.payload, (ld) obj);
                return;
            case 1:
                bz.g((ld.a_2) this.source, (g01) this.payload, (ld) obj);
                return;
            case 2:
                bz.H((ld.a_2) this.source, (gv) this.payload, (ld) obj);
                return;
            case 3:
                bz.G((ld.a_2) this.source, (iw0) this.payload, (ld) obj);
                return;
            case 4:
                bz.O((ld.a_2) this.source, (List) this.payload, (ld) obj);
                return;
            case 5:
                bz.S((ld.a_2) this.source, (hw0) this.payload, (ld) obj);
                return;
            case 6:
                bz.a0((ld.a_2) this.source, (uf2) this.payload, (ld) obj);
                return;
            case 7:
                bz.I((ld.a_2) this.source, (xh1) this.payload, (ld) obj);
                return;
            default:
                bz.s((ld.a_2) this.source, (f10) this.payload, (ld) obj);
                return;
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Builds the extractor array by passing the subtitle parser factory and the Format to
        // DefaultMediaSourceFactory.a; kind is not read.
        return DefaultMediaSourceFactory.a((DefaultSubtitleParserFactory) this.source, (Format) this.payload);
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // Runs when the AppLovin SDK reports initialization and forwards the captured Function1
        // and e_2 together with the SDK's configuration.
        com.yandex.mobile.ads.mediation.applovin.f_2.b((Function1) this.source, (com.yandex.mobile.ads.mediation.applovin.e_2) this.payload, appLovinSdkConfiguration);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        // On cancellation, the captured Animator and Operation go to the effects controller's
        // static helper; kind is not read.
        DefaultSpecialEffectsController.e((Animator) this.source, (SpecialEffectsController.Operation) this.payload);
    }

    @Override
    public void a(com.applovin.impl.d2 item, j2 result) {
        // Appends the two values received from the caller after the captured pair, keeping the
        // order source, payload, item, result.
        v6.a((v6) this.source, (com.applovin.impl.sdk.j_2) this.payload, item, result);
    }

    @Override
    public void a(com.applovin.impl.q0.a_2 value) {
        // Passes the captured q0 instance, the captured q0.b_2 and the received value to the
        // static q0.c.
        com.applovin.impl.q0.c((com.applovin.impl.q0) this.source, (com.applovin.impl.q0.b_2) this.payload, value);
    }

    @Override
    public void notifyEventCallback(MediaPlayer2.EventCallback callback) {
        // Source must be the MediaPlayerEngine the callback is told about, and the payload
        // supplies the track list for onTracksChanged.
        MediaPlayerEngine player = (MediaPlayerEngine) this.source;
        callback.onTracksChanged(player, (List) this.payload);
    }

    @Override
    public void a(String str) {
        // Kind 10 forwards to i21.b with a String payload. Every other kind treats source as a
        // bidder token listener and payload as a banner size for baj.b.
        switch (this.kind) {
            case 10:
                i21.b((i21) this.source, (String) this.payload, str);
                return;
            default:
                baj.b((MediatedBidderTokenLoadListener) this.source, (MediatedBannerSize) this.payload, str);
                return;
        }
    }

    @Override
    public void notifyPlayerCallback(SessionPlayer.PlayerCallback callback) {
        // Unlike notifyEventCallback, this passes field a of the source to onTracksChanged rather
        // than the source itself.
        callback.onTracksChanged(((androidx.media2.player.n0) this.source).a, (List) this.payload);
    }

    @Override // com.my.tracker.obfuscated.b2
    public Object a() {
        // Here source is the String and payload the Context, and p2.f takes them in reverse order,
        // Context first.
        String str = (String) this.source;
        return p2.f((Context) this.payload, str);
    }

    @Override
    public void a(Bitmap bitmap) {
        // Hands the received Bitmap on together with the captured pair; kind is not read.
        ck0.d((ck0) this.source, (uj0) this.payload, bitmap);
    }

    @Override // com.yandex.mobile.ads.impl.p00.g_2.a_2
    public List a(int i, r52 r52Value, int[] values) {
        // Kind 11 reads the payload as a String and calls p00.h. Any other kind reads it as an int
        // array and calls p00.g. In both cases the call's own int, r52 and array are appended.
        switch (this.kind) {
            case 11:
                return p00.h((p00.c_2) this.source, (String) this.payload, i, r52Value, values);
            default:
                return p00.g((p00.c_2) this.source, (int[]) this.payload, i, r52Value, values);
        }
    }

    @Override // io.reactivex.SingleOnSubscribe
    public void subscribe(SingleEmitter singleEmitter) {
        // Runs on every subscription to the Single, so the static call happens anew for each
        // subscriber and its emitter.
        PushUseCase.emitPushTypeFromIntent((Intent) this.source, (PushUseCase) this.payload, singleEmitter);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        // Kind 14 passes the use case and an Integer payload to emitChannelUpdate. Any other kind
        // bridges the captured Flow into the emitter through RxConvertKt.a, using the captured
        // CoroutineContext.
        switch (this.kind) {
            case 14:
                UpdatePlaylistUseCase.emitChannelUpdate((UpdatePlaylistUseCase) this.source, (Integer) this.payload, observableEmitter);
                return;
            default:
                RxConvertKt.a((CoroutineContext) this.source, (Flow) this.payload, observableEmitter);
                return;
        }
    }

    /**
     * Fans one Provider out to two handlers, source first; if the first throws, the second never
     * receives it.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        ((Deferred.DeferredHandler) this.source).handle(provider);
        ((Deferred.DeferredHandler) this.payload).handle(provider);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Delegates to the interface default, which in media3 ignores the Uri and headers and
        // returns createExtractors(), so both overloads yield the array built above.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        // Forwards the billing result and product list, along with the captured strategy and
        // inventory listener, to the strategy's static handler.
        ServiceGoogleStrategy.handleProductDetailsResult((ServiceGoogleStrategy) this.source, (RequestInventoryListener) this.payload, billingResult, list);
    }

    @Override // io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
    public void onWaitFinished() {
        // When the activation barrier finishes waiting, ze.a receives the captured ze and x9
        // objects.
        ze.a((ze) this.source, (x9) this.payload);
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Pairs the acknowledgement result with the Purchase captured when this instance was
        // built.
        ServiceGoogleStrategy.handleAcknowledgeResult((ServiceGoogleStrategy) this.source, (Purchase) this.payload, billingResult);
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public void accept(Object obj) {
        // Both captured fields must be NonNullConsumers; NonNullConsumerUtils.a receives them with
        // the incoming value.
        NonNullConsumerUtils.a((NonNullConsumer) this.source, (NonNullConsumer) this.payload, obj);
    }
}

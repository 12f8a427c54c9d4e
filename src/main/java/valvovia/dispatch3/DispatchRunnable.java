/*
 * Runs one of many unrelated deferred calls from a single Runnable class. The constructor stores a
 * kind code and three objects. run() casts those objects to the parameter types that kind expects
 * and passes them to one static method. The targets include Media3 and ExoPlayer playback, ad SDK
 * classes, Custom Tabs and AndroidX fragment animation code. No types are checked at construction,
 * so a mismatch between the kind and the stored objects shows up only as a ClassCastException when
 * run() executes.
 */
package valvovia.dispatch3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.DefaultSpecialEffectsController$startAnimations$3;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;

import com.applovin.impl.b1;
import com.applovin.impl.b8;
import com.applovin.impl.g5;
import com.applovin.impl.j4;
import com.applovin.impl.l2;
import com.applovin.impl.r0;
import com.applovin.impl.t4;
import com.applovin.impl.u4;
import com.applovin.impl.v0;
import com.applovin.impl.v3;
import com.applovin.impl.y1;
import com.applovin.impl.z1;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.common.collect.ImmutableMap;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.E0;
import com.inmobi.media.Lb;
import com.inmobi.media.N7;
import com.inmobi.media.Qb;
import com.inmobi.media.T7;
import com.inmobi.media.V1;
import com.inmobi.media.b2;
import com.inmobi.media.ea;
import com.inmobi.media.h6;
import com.inmobi.media.hd;
import com.inmobi.media.rc;
import com.inmobi.media.uc;
import com.inmobi.media.w5;
import com.inmobi.media.ya;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.my.tracker.campaign.CampaignService;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.ad.VideoAdResponseParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import valvovia.campaign.CampaignTask;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    // Selects which deferred call run() makes with the three stored objects.
    public final int kind;
    /**
     * Passed as the first parameter of the chosen call. In several kinds it is not an instance of
     * the method's class: kind 4 stores a String, kind 10 an id listener and kind 26 a List.
     */
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;

    /**
     * Parameters are in the order receiver, first argument, kind, second argument, not the field
     * order. For example, new DispatchRunnable(dispatcher, format, 0, evaluation) makes run() take
     * case 0 with format and evaluation as its arguments.
     */
    public DispatchRunnable(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.receiver = obj;
        this.firstArgument = obj2;
        this.secondArgument = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 28 select a listed case. Every other value, negatives included, falls to the
        // default branch. Apart from case 13, stored nulls are passed through to the callee
        // unchanged.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 2 hand a Format or MediaLoadData to the playback event dispatcher
                // stored as receiver.
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.receiver, (Format) this.firstArgument, (DecoderReuseEvaluation) this.secondArgument);
                return;
            case 1:
                MraidPresenterImpl.k((MraidPresenterImpl) this.receiver, (View) this.firstArgument, (Context) this.secondArgument);
                return;
            case 2:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.receiver, (MediaSourceEventListener) this.firstArgument, (MediaLoadData) this.secondArgument);
                return;
            case 3:
                E0.a((E0) this.receiver, (Function0) this.firstArgument, (Function1) this.secondArgument);
                return;
            case 4:
                // The receiver here is a String, not an instance of the class whose method is
                // called.
                Lb.c((String) this.receiver, (Map) this.firstArgument, (Qb) this.secondArgument);
                return;
            case 5:
                N7.a((N7) this.receiver, (T7) this.firstArgument, (ViewGroup) this.secondArgument);
                return;
            case 6:
                b2.a((V1) this.receiver, (b2) this.firstArgument, (Handler) this.secondArgument);
                return;
            case 7:
                ea.a((ea) this.receiver, (h6) this.firstArgument, (JSONObject) this.secondArgument);
                return;
            case 8:
                // In kinds 6, 8 and 9 the class that owns the method arrives as the first
                // argument, not as the receiver.
                hd.a((AdConfig.WebAssetCacheConfig) this.receiver, (hd) this.firstArgument, (Context) this.secondArgument);
                return;
            case 9:
                rc.a((E0) this.receiver, (rc) this.firstArgument, (InMobiAdRequestStatus) this.secondArgument);
                return;
            case 10:
                uc.b((InMobiUnifiedIdInterface) this.receiver, (JSONObject) this.firstArgument, (Error) this.secondArgument);
                return;
            case 11:
                w5.a((w5) this.receiver, (ya) this.firstArgument, (Context) this.secondArgument);
                return;
            case 12:
                CampaignService.a((CampaignService) this.receiver, (String) this.firstArgument, (CampaignTask) this.secondArgument);
                return;
            case 13:
                // The only case that works inline rather than through a single call. It reads the
                // AdsMediaSource held by the receiver, then that source's ads loader, so a null
                // receiver or period id throws NullPointerException here.
                AdsMediaSource adsMediaSource = ((androidx.media3.exoplayer.source.ads.a_2) this.receiver).b;
                AdsLoader adsLoader = adsMediaSource.adsLoader;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.firstArgument;
                // The period id picks the ad. For example, adGroupIndex 2 with adIndexInAdGroup 0
                // reports the IOException for the first ad of the third group.
                adsLoader.handlePrepareError(adsMediaSource, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, (IOException) this.secondArgument);
                return;
            case 14:
                // Takes a map and a Timeline to pass to the server-side ad insertion source.
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.receiver, (ImmutableMap) this.firstArgument, (Timeline) this.secondArgument);
                return;
            case 15:
                // Kinds 15 and 16 share a receiver type and a CustomTabsSession argument. They
                // differ in the method called and in the first argument's type.
                b1.a((b1) this.receiver, (com.applovin.impl.sdk.ad.b_2) this.firstArgument, (CustomTabsSession) this.secondArgument);
                return;
            case 16:
                b1.b((b1) this.receiver, (List) this.firstArgument, (CustomTabsSession) this.secondArgument);
                return;
            case 17:
                b8.e((b8) this.receiver, (com.applovin.impl.sdk.network.e_2) this.firstArgument, (AppLovinPostbackListener) this.secondArgument);
                return;
            case 18:
                g5.e((g5) this.receiver, (u4) this.firstArgument, (t4.a_2) this.secondArgument);
                return;
            case 19:
                j4.d((j4) this.receiver, (Executor) this.firstArgument, (j4.b_2) this.secondArgument);
                return;
            case 20:
                // The receiver is a review listener, and the String and MaxAd follow it as the
                // remaining arguments.
                l2.B((MaxAdReviewListener) this.receiver, (String) this.firstArgument, (MaxAd) this.secondArgument);
                return;
            case 21:
                v0.b((v0) this.receiver, (r0) this.firstArgument, (Activity) this.secondArgument);
                return;
            case 22:
                // Kinds 22 and 23 use the same receiver class with different methods: one takes a
                // View and a List, the other a String and a Runnable.
                v3.b((v3) this.receiver, (View) this.firstArgument, (List) this.secondArgument);
                return;
            case 23:
                v3.c((v3) this.receiver, (String) this.firstArgument, (Runnable) this.secondArgument);
                return;
            case 24:
                z1.b((z1) this.receiver, (y1) this.firstArgument, (List) this.secondArgument);
                return;
            case 25:
                // Passes the stream to read from and the blocking queue, both stored before the
                // runnable is run.
                VideoAdResponseParser.a((VideoAdResponseParser) this.receiver, (ByteArrayInputStream) this.firstArgument, (ArrayBlockingQueue) this.secondArgument);
                return;
            case 26:
                // AndroidX fragment transition code: here the controller is the last argument and
                // the List comes first.
                DefaultSpecialEffectsController.c((List) this.receiver, (SpecialEffectsController.Operation) this.firstArgument, (DefaultSpecialEffectsController) this.secondArgument);
                return;
            case 27:
                DefaultSpecialEffectsController.i((FragmentTransitionImpl) this.receiver, (View) this.firstArgument, (Rect) this.secondArgument);
                return;
            case 28:
                // Kind 28 calls into the controller's generated lambda class rather than the
                // controller itself.
                DefaultSpecialEffectsController$startAnimations$3.a((DefaultSpecialEffectsController) this.receiver, (View) this.firstArgument, (androidx.fragment.app.c_2) this.secondArgument);
                return;
            // Reached by every kind not listed above. Unless both arguments are Strings or null,
            // the casts throw.
            default:
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) this.receiver, (String) this.firstArgument, (String) this.secondArgument);
                return;
        }
    }
}

/*
 * Packs many deferred one-shot calls into a single Runnable class. Three untyped slots and a kind
 * are captured at construction, and run() casts the slots to the types that kind's branch expects
 * and makes one call. Kinds 0 to 28 each forward to one method, and any other kind loads
 * EmojiCompat metadata on the supplied executor. Nothing is cached between runs, so running an
 * instance twice repeats its call.
 */
package valvovia.callbacks9;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource;
import com.google.common.collect.ImmutableMap;
import com.my.target.common.MyTargetConfig;
import com.my.target.g6;
import com.my.target.l3;
import com.my.target.t_2;
import com.my.target.y1;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.network.TpatSender;
import com.yandex.mobile.ads.impl.at;
import com.yandex.mobile.ads.impl.bk;
import com.yandex.mobile.ads.impl.c11;
import com.yandex.mobile.ads.impl.do0;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.fh2;
import com.yandex.mobile.ads.impl.gc0;
import com.yandex.mobile.ads.impl.h02;
import com.yandex.mobile.ads.impl.hm0;
import com.yandex.mobile.ads.impl.hw0;
import com.yandex.mobile.ads.impl.i82;
import com.yandex.mobile.ads.impl.kh2;
import com.yandex.mobile.ads.impl.lx0;
import com.yandex.mobile.ads.impl.nf2;
import com.yandex.mobile.ads.impl.o01;
import com.yandex.mobile.ads.impl.pc2;
import com.yandex.mobile.ads.impl.qy;
import com.yandex.mobile.ads.impl.sw0;
import com.yandex.mobile.ads.impl.uh;
import com.yandex.mobile.ads.impl.v7;
import com.yandex.mobile.ads.impl.yf0;
import com.yandex.mobile.ads.impl.zf0;
import com.yandex.mobile.ads.impl.zs;

import app.http2.RequestSender;

import dat.sdk.library.configurator.enums.TrackerEnum;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import alnera.ru.ctv.VideoPlayer.CropWebView;
import alnera.ru.ctv.VideoPlayer.VideoWebView;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class SwitchRunnable implements Runnable {

    /**
     * Any value outside 0 to 28, including a negative one, selects the EmojiCompat branch.
     */
    public final int kind;

    /**
     * Slot roles come from the branch, not the name. Most branches use first as the receiver, but
     * kind 4 passes second ahead of first, and the default branch reads first as the loader,
     * second as the callback and third as the executor.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Kind is the third parameter, between second and third, unlike the field order.
     */
    public SwitchRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A mismatch between kind and slot types surfaces only when run executes, as a
        // ClassCastException on the executing thread, not when the runnable is built.
        switch (this.kind) {
            case 0:
                ((com.my.target.l_2) this.first).a((t_2) this.second, (com.my.target.m_2) this.third);
                return;
            case 1:
                ((com.my.target.l_2) this.first).b((g6) this.second, (Context) this.third);
                return;
            case 2:
                l3.c((l3) this.first, (g6) this.second, (Context) this.third);
                return;
            case 3:
                ((y1) this.first).c((MyTargetConfig) this.second, (Context) this.third);
                return;
            case 4:
                // The order is swapped here: second goes first, then first, then third.
                RewardedAdEventListenerNotifications.m((EventListener) this.second, (RewardedAdEventListenerNotifications) this.first, (Throwable) this.third);
                return;
            case 5:
                AssetDownloader.a((AssetDownloader) this.first, (DownloadRequest) this.second, (AssetDownloadListener) this.third);
                return;
            case 6:
                VideoWebView.applyCropLayout((View) this.first, (CropWebView) this.second, (VideoWebView) this.third);
                return;
            case 7:
                ((RequestSender) this.first).send((OkHttpClient) this.second, (Request) this.third);
                return;
            case 8:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.first, (DrmSessionEventListener) this.second, (Exception) this.third);
                return;
            case 9:
                Threads.d((AtomicReference) this.first, (NullableSupplier) this.second, (CountDownLatch) this.third);
                return;
            case 10:
                Threads.b((AtomicReference) this.first, (Supplier) this.second, (AtomicBoolean) this.third);
                return;
            case 11:
                BaseAdLoader$assetDownloadListener$1.b((BaseAdLoader) this.first, (DownloadRequest) this.second, (AssetDownloadListener.DownloadError) this.third);
                return;
            case 12:
                DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader) this.first, (Placement) this.second, (Response) this.third);
                return;
            case 13:
                ((dat.sdk.d_2) this.first).b((TrackerEnum) this.second, (String) this.third);
                return;
            case 14:
                TpatSender.b((TpatSender) this.first, (String) this.second, (String) this.third);
                return;
            case 15:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaLoadData) this.third);
                return;
            case 16:
                // Unlike most branches, this one works inline. The ad group index and in-group ad
                // index come from the MediaPeriodId, and together with the IOException they go to
                // the ads loader of listener.b, which is itself passed as the first argument.
                com.google.android.exoplayer2.source.ads.a_2 listener = (com.google.android.exoplayer2.source.ads.a_2) this.first;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.second;
                listener.b.adsLoader.handlePrepareError(listener.b, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, (IOException) this.third);
                return;
            case 17:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.first, (ImmutableMap) this.second, (Timeline) this.third);
                return;
            case 18:
                bk.c((bk) this.first, (v7) this.second, (i82) this.third);
                return;
            case 19:
                c11.c((c11) this.first, (Context) this.second, (at) this.third);
                return;
            case 20:
                e40.a_2.a((e40.a_2) this.first, (e40) this.second, (Exception) this.third);
                return;
            case 21:
                h02.b((h02) this.first, (RectF) this.second, (ImageView) this.third);
                return;
            case 22:
                // The Set in first is narrowed to HashSet, so a Set of any other class fails the
                // cast.
                hm0.b((HashSet) ((Set) this.first), (do0) this.second, (pc2) this.third);
                return;
            case 23:
                lx0.b((lx0) this.first, (kh2) this.second, (fh2) this.third);
                return;
            case 24:
                nf2.a_2.i((nf2.a_2) this.first, (gc0) this.second, (qy) this.third);
                return;
            case 25:
                o01.b((o01) this.first, (String) this.second, (Throwable) this.third);
                return;
            case 26:
                sw0.a_2.a((sw0.a_2) this.first, (sw0) this.second, (hw0) this.third);
                return;
            case 27:
                uh.a_2.e((uh.a_2) this.first, (gc0) this.second, (qy) this.third);
                return;
            case 28:
                yf0.b((yf0) this.first, (zs) this.second, (zf0) this.third);
                return;
            default:
                // Reached for every kind not listed above, such as 29 or -1.
                EmojiCompat.MetadataRepoLoaderCallback metadataRepoLoaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                androidx.emoji2.text.g_2 loader = (androidx.emoji2.text.g_2) this.first;
                // Called only for its side effect: a null loader throws NullPointerException here,
                // before anything is created. Because this is outside the try, onFailed is not
                // called in that case.
                loader.getClass();
                try {
                    // DefaultEmojiCompatConfig.create returns null when no font provider is found.
                    // Throwing sends that case down the same onFailed path as any other error from
                    // this block.
                    FontRequestEmojiCompatConfig create = DefaultEmojiCompatConfig.create(loader.a);
                    if (create == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The executor is set before load so the loading work runs on it. The callback
                    // reaches the repo loader wrapped in f_2 together with the same executor.
                    create.setLoadingExecutor(threadPoolExecutor);
                    create.getMetadataRepoLoader().load(new androidx.emoji2.text.f_2(metadataRepoLoaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable throwable) {
                    metadataRepoLoaderCallback.onFailed(throwable);
                    threadPoolExecutor.shutdown();
                    return;
                }
        }
    }
}

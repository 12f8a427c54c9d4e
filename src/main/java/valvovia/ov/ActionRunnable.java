/*
 * Packs one of many unrelated deferred calls into a Runnable. The constructor stores a receiver
 * object, a single argument and an integer action code. run switches on the code, casts target and
 * argument to the types that code expects, and makes one call. Nothing checks the pairing ahead of
 * time, so a code combined with objects of the wrong types fails with ClassCastException only when
 * run executes.
 */
package valvovia.ov;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.d_2;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.o_2;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.v_2;
import com.my.target.f7;
import com.my.target.g6;
import com.my.target.ib;
import com.my.target.p5;
import com.my.target.p6;
import com.my.target.q2;
import com.my.target.t1;
import com.smaato.sdk.core.util.Intents;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.startapp.sdk.internal.v7;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.network.TpatSender;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import alnera.ru.ctv.VideoPlayer.CropWebView;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.ctv.VideoPlayer.VideoWebView;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run: codes 0 to 28 have their own cases, and every other value falls
     * to the default branch.
     */
    public final int action;
    /**
     * Passed as the single extra parameter of the chosen call, and its expected type depends on
     * action; for example, code 2 expects a Context and code 10 a Uri.
     */
    public final Object argument;

    /**
     * The receiver of the call or, for static helpers such as code 0, their first parameter.
     */
    public final Object target;

    /**
     * Parameters come in the order target, argument, action, unlike the field declarations, so
     * callers must pass them in this order.
     */
    public ActionRunnable(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VungleInternal.a((BidTokenCallback) this.target, (Lazy) this.argument);
                return;
            case 1:
                ((f7) this.target).a((ProgressBar) this.argument);
                return;
            case 2:
                ((g6) this.target).a((Context) this.argument);
                return;
            case 3:
                ((ib) this.target).f((String) this.argument);
                return;
            case 4:
                ((p5) this.target).a((Context) this.argument);
                return;
            case 5:
                ((p6.d_2) this.target).a((String) this.argument);
                return;
            case 6:
                ((q2) this.target).a((Context) this.argument);
                return;
            case 7:
                ((t1) this.target).a((Map) this.argument);
                return;
            case 8:
                RewardedAdEventListenerNotifications.e((EventListener) this.target, (RewardedRequestError) this.argument);
                return;
            case 9:
                RewardedAdEventListenerNotifications.g((RewardedAdEventListenerNotifications) this.target, (Consumer) this.argument);
                return;
            case 10:
                androidx.media3.exoplayer.hls.playlist.b_2 playlist = (androidx.media3.exoplayer.hls.playlist.b_2) this.target;
                // j on the playlist is cleared before b is called with the Uri, so b runs with j
                // already false.
                playlist.j = false;
                playlist.b((Uri) this.argument);
                return;
            case 11:
                VideoWebView.postCropToParent((VideoWebView) this.target, (CropWebView) this.argument);
                return;
            case 12:
                d_2 sessionReference = (d_2) this.target;
                DefaultDrmSessionManager defaultDrmSessionManager = sessionReference.e;
                // A session is acquired only while prepareCallsCount is nonzero and the
                // reference's d flag is false; otherwise the branch returns without changing
                // anything. For example, once the manager's prepare count has dropped to 0, a
                // queued task of this kind does nothing.
                if (defaultDrmSessionManager.prepareCallsCount != 0 && !sessionReference.d) {
                    // acquireSession uses the manager's playbackLooper, the reference's b and the
                    // Format argument, and the result is kept in c on the reference.
                    sessionReference.c = defaultDrmSessionManager.acquireSession(Assertions.checkNotNull(defaultDrmSessionManager.playbackLooper), sessionReference.b, (Format) this.argument, false);
                    // The reference is registered in preacquiredSessionReferences only after
                    // acquireSession has returned without throwing.
                    defaultDrmSessionManager.preacquiredSessionReferences.add(sessionReference);
                    return;
                }
                return;
            case 13:
                OfflineLicenseHelper.d((OfflineLicenseHelper) this.target, (SettableFuture) this.argument);
                return;
            case 14:
                DownloadHelper.c((DownloadHelper) this.target, (IOException) this.argument);
                return;
            case 15:
                DownloadHelper.f((DownloadHelper) this.target, (DownloadHelper.Callback) this.argument);
                return;
            case 16:
                // Reads the current download list from the target's b field and hands it to the
                // DownloadService passed as argument. This is the com.google.android.exoplayer2
                // counterpart of the default branch, which uses androidx.media3 types.
                List<Download> currentDownloads = ((com.google.android.exoplayer2.offline.d_2) this.target).b.getCurrentDownloads();
                ((DownloadService) this.argument).notifyDownloads(currentDownloads);
                return;
            case 17:
                Intents.a((Context) this.target, (Intent) this.argument);
                return;
            case 18:
                DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) this.target, (Throwable) this.argument);
                return;
            case 19:
                VideoFragment.accessInitSoundAfterMuteVideo((VideoFragment) this.target, (Context) this.argument);
                return;
            case 20:
                VideoFragment.accessRetryAfterNetworkCheck((VideoFragment) this.target, (PlaybackException) this.argument);
                return;
            case 21:
                TpatSender.a((TpatSender) this.target, (String) this.argument);
                return;
            case 22:
                o_2 source = (o_2) this.target;
                // z takes the SeekMap argument only when s is null; when s is set, an Unseekable
                // map with duration -9223372036854775807 replaces it, while A below still reads
                // the argument's duration.
                source.z = source.s == null ? (SeekMap) this.argument : new SeekMap.Unseekable(-9223372036854775807L);
                source.A = ((SeekMap) this.argument).getDurationUs();
                // B is true only when G is false and the argument reports the duration
                // -9223372036854775807. For example, G false with that duration gives B true and C
                // 7, while any other duration gives B false and C 1.
                source.B = !source.G && ((SeekMap) this.argument).getDurationUs() == -9223372036854775807L;
                source.C = source.B ? 7 : 1;
                // The listener h receives A, the argument's own seekability and B, so it sees the
                // argument's isSeekable even when z was replaced with an unseekable map.
                source.h.onSourceInfoRefreshed(source.A, ((SeekMap) this.argument).isSeekable(), source.B);
                // e is called only when w is false; otherwise the refresh ends after notifying h.
                if (source.w) {
                    return;
                }
                source.e();
                return;
            case 23:
                ((v_2) this.target).c((ImmutableCollection) this.argument);
                return;
            case 24:
                Callables.a((Supplier) this.target, (Runnable) this.argument);
                return;
            case 25:
                ((v7) this.target).b((Boolean) this.argument);
                return;
            case 26:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.target, (Uri) this.argument);
                return;
            case 27:
                // Codes 27 and 28 have the same shape as codes 14 and 15 but call the
                // androidx.media3 DownloadHelper.
                androidx.media3.exoplayer.offline.DownloadHelper.c((androidx.media3.exoplayer.offline.DownloadHelper) this.target, (IOException) this.argument);
                return;
            case 28:
                androidx.media3.exoplayer.offline.DownloadHelper.e((androidx.media3.exoplayer.offline.DownloadHelper) this.target, (androidx.media3.exoplayer.offline.DownloadHelper.Callback) this.argument);
                return;
            default:
                // Reached by code 29 and by any other unmatched value, including negatives. The
                // target must then be an androidx.media3 d_2 and the argument an androidx.media3
                // DownloadService, or the casts throw ClassCastException.
                List<androidx.media3.exoplayer.offline.Download> currentMediaDownloads = ((androidx.media3.exoplayer.offline.d_2) this.target).b.getCurrentDownloads();
                ((androidx.media3.exoplayer.offline.DownloadService) this.argument).notifyDownloads(currentMediaDownloads);
                return;
        }
    }
}

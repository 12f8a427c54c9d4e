/*
 * Lets one class serve as many unrelated single-method callbacks. Each instance holds a target and
 * a kind, and whichever interface method is invoked casts the target to the type it needs and
 * forwards the call. Methods with several possible receivers pick one by switching on kind, and
 * the rest ignore it. Both fields are final, so the pairing chosen at construction fixes the
 * branch of every later call.
 */
package valvovia.callbacks9;

import androidx.browser.trusted.TrustedWebActivityServiceConnection;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.offline.DownloadManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.vp9.VpxDecoder;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.search.SearchBar;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.my.target.ac;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.e1;
import com.my.target.g3;
import com.my.target.instreamads.InstreamAd;
import com.my.target.instreamads.InstreamAudioAd;
import com.my.target.n7;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.o3;
import com.my.target.p6;
import com.my.target.qa;
import com.my.target.r6;
import com.my.target.s4;
import com.my.target.t7;
import com.my.target.t_2;
import com.my.target.ta;
import com.my.target.u7;
import com.my.target.w0;
import com.my.target.x7;
import com.my.target.x8;
import com.my.target.x_2;
import com.my.target.yb;
import com.my.target.z2;
import com.my.target.z4;
import com.tapjoy.TJTaskHandler;
import com.tapjoy.TapjoyConnectCore;

import dat.sdk.DatAds;

import java.lang.reflect.Constructor;

import valvovia.browser.ConnectionHolder;
import valvovia.scoring.Scorer;

import playback.ManifestListener;

public final class MultiEventListener implements e1.a_2, com.my.target.l_2.b_2, r6.b_2.a_2, x_2.a_2, w0.a_2, ac.a_2, z2.b_2, RequirementsWatcher.Listener, CacheWriter.ProgressListener, ManifestListener, Scorer, ListenerSet.Event, ObjectConstructor, ProgressiveMediaExtractor.Factory, AccessibilityManagerCompat.TouchExplorationStateChangeListener, CallbackToFutureAdapter.Resolver, androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener, androidx.media3.datasource.cache.CacheWriter.ProgressListener, DecoderOutputBuffer.Owner, u7.b_2, TJTaskHandler {

    /**
     * Each switch has its own table, so one number can mean different receivers in different
     * methods: kind 0 reaches x8 in a() but p6.e_2 in b(). A number a switch does not list falls
     * to that switch's default branch.
     */
    public final int kind;

    /**
     * Stored as Object, so its runtime class must match the cast in the branch taken, or that call
     * throws ClassCastException.
     */
    public final Object target;

    public MultiEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 2 goes to the static r6.g and kind 3 to t7.b. Every other kind treats the target as an
     * x8, so an instance built with kind 0 reaches x8.a.
     */
    @Override
    public void a() {
        switch (this.kind) {
            case 2:
                r6.g((r6) this.target);
                return;
            case 3:
                ((t7) this.target).b();
                return;
            default:
                x8.a((x8) this.target);
                return;
        }
    }

    /**
     * Kind picks both the receiver and the class the response is narrowed to; for example, kind 26
     * casts to n7 for NativeAd. Any kind except 1, 8, 20, 21, 26 and 27 goes to the static
     * NativeBannerAd.a, which also takes an n7.
     */
    @Override
    public void a(t_2 response, com.my.target.m_2 error) {
        switch (this.kind) {
            case 1:
                ((qa) this.target).a((ta) response, error);
                return;
            case 8:
                ((BaseInterstitialAd) this.target).a((s4) response, error);
                return;
            case 20:
                ((InstreamAd) this.target).a((g3) response, error);
                return;
            case 21:
                ((InstreamAudioAd) this.target).a((o3) response, error);
                return;
            case 26:
                ((NativeAd) this.target).a((n7) response, error);
                return;
            case 27:
                ((NativeAppwallAd) this.target).a((x7) response, error);
                return;
            default:
                NativeBannerAd.a((NativeBannerAd) this.target, (n7) response, error);
                return;
        }
    }

    @Override
    public void onManifest(Object manifest, long time) {
        ((DatAds) this.target).setManifest(manifest, time);
    }

    @Override
    public void a(boolean enabled) {
        switch (this.kind) {
            case 5:
                ((yb) this.target).a(enabled);
                return;
            default:
                ((z2) this.target).a(enabled);
                return;
        }
    }

    /**
     * The holder's state decides how the future starts: 0 parks the completer, 1 completes it at
     * once with the connection, 2 and 3 fail it, and any other value is rejected as invalid.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
        ConnectionHolder holder = (ConnectionHolder) this.target;
        // The state is read once so every check below judges the same value; the tag built at the
        // end reads the field again.
        int state = holder.state;
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    throw new IllegalStateException("Service has been disconnected.");
                }
                if (state != 3) {
                    throw new IllegalStateException("Connection state is invalid");
                }
                // CallbackToFutureAdapter fails the future with any exception thrown from
                // attachCompleter. Rethrowing holder.failure therefore hands that exact cause to
                // whoever waits on the future.
                throw holder.failure;
            }
            TrustedWebActivityServiceConnection connection = holder.connection;
            // A null connection in state 1 fails the future rather than completing it with null.
            if (connection == null) {
                throw new IllegalStateException("ConnectionHolder state is incorrect.");
            }
            completer.set(connection);
        } else {
            // The future stays pending until the completer parked in holder.completers is
            // completed.
            holder.completers.add(completer);
        }
        // This string is only the debugging tag shown in the future's toString, not the future's
        // result.
        return "ConnectionHolder, state = " + holder.state;
    }

    @Override
    public void b() {
        switch (this.kind) {
            case 0:
                ((p6.e_2) this.target).e();
                return;
            default:
                ((z4) this.target).g();
                return;
        }
    }

    /**
     * Ignores kind. Each MediaCodecInfo passed in is scored by MediaCodecUtil.c against the single
     * Format held as target.
     */
    @Override
    public int score(Object obj) {
        return MediaCodecUtil.c((Format) this.target, (MediaCodecInfo) obj);
    }

    /**
     * Kind 16 hands the target to ConstructorConstructor.s as a reflective Constructor. Any other
     * kind hands it to ConstructorConstructor.e as a Class.
     */
    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        switch (this.kind) {
            case 16:
                return ConstructorConstructor.s((Constructor) this.target);
            default:
                return ConstructorConstructor.e((Class) this.target);
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    /**
     * ListenerSet calls this once per registered listener. Kind 13 passes PlaybackParameters, 14 a
     * MediaItem, and any other kind a Timeline, each with that listener, to a static CastPlayer
     * helper.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.kind) {
            case 13:
                CastPlayer.m((PlaybackParameters) this.target, (Player.Listener) obj);
                return;
            case 14:
                CastPlayer.o((MediaItem) this.target, (Player.Listener) obj);
                return;
            default:
                CastPlayer.c((Timeline) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override // com.tapjoy.TJTaskHandler
    public void onComplete(Object obj) {
        TapjoyConnectCore.a((TapjoyConnectCore) this.target, (String) obj);
    }

    /**
     * The ExoPlayer 2 and Media3 CacheWriter progress listeners share this signature, so this one
     * method implements both. Kind 10 picks the ExoPlayer 2 downloader and any other kind the
     * Media3 one.
     */
    @Override
    public void onProgress(long first, long second, long third) {
        switch (this.kind) {
            case 10:
                ProgressiveDownloader.a((ProgressiveDownloader) this.target, first, second, third);
                return;
            default:
                androidx.media3.exoplayer.offline.ProgressiveDownloader.a((androidx.media3.exoplayer.offline.ProgressiveDownloader) this.target, first, second, third);
                return;
        }
    }

    /**
     * This method and the next are overloads told apart only by the watcher's type, so the
     * interface the caller uses decides which one runs. Neither reads kind.
     */
    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(androidx.media3.exoplayer.scheduler.RequirementsWatcher requirementsWatcher, int state) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, state);
    }

    @Override // com.google.android.exoplayer2.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int state) {
        com.google.android.exoplayer2.offline.DownloadManager.b((com.google.android.exoplayer2.offline.DownloadManager) this.target, requirementsWatcher, state);
    }

    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar.a((SearchBar) this.target, enabled);
    }

    /**
     * Buffers are narrowed to VideoDecoderOutputBuffer, so any other buffer subclass fails the
     * cast.
     */
    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        ((VpxDecoder) this.target).releaseOutputBuffer((VideoDecoderOutputBuffer) decoderOutputBuffer);
    }
}

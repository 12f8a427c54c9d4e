/*
 * Adapts a stored owner and argument to many small callback interfaces so one class can stand in
 * for many lambdas: listener-set events for both the media3 and ExoPlayer 2 analytics collectors,
 * track selector factories, a connection token provider, a sound change observer, an RxJava
 * completable source and several ad loader callbacks. Each callback casts owner and argument to
 * the types its target needs and forwards them with its own parameters. Methods shared by several
 * interfaces switch on kind, so the kind given at construction must match the interface the
 * instance is registered under, or the casts throw ClassCastException.
 */
package valvovia.l7;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.chartboost.sdk.impl.y7;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.firebase.database.connection.ConnectionTokenProvider;
import com.google.firebase.database.core.Context;
import com.google.firebase.database.core.TokenProvider;
import com.my.target.b3;
import com.my.target.e1;
import com.my.target.ec;
import com.my.target.f7;
import com.my.target.g3;
import com.my.target.j0;
import com.my.target.k1;
import com.my.target.k3;
import com.my.target.kb;
import com.my.target.n7;
import com.my.target.nativeads.NativeAdLoader;
import com.my.target.nativeads.NativeBannerAdLoader;
import com.my.target.o3;
import com.my.target.u5;
import com.my.target.v3;
import com.yandex.mobile.ads.impl.bz;
import com.yandex.mobile.ads.impl.di1;
import com.yandex.mobile.ads.impl.ld;
import com.yandex.mobile.ads.impl.u62;
import com.yandex.mobile.ads.impl.wr0;
import com.yandex.mobile.ads.impl.yb0;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import alnera.ru.ctv.Services.PlayerWindowService;
import alnera.ru.ctv.Services.SoundObserver;
import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.domain.models.ChannelRequestData;

public final class EventDispatcher2 implements ListenerSet.Event, y7.b_2, com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent, ConnectionTokenProvider, DefaultTrackSelector.TrackInfo.Factory, com.my.target.l_2.b_2, j0.d_2, e1.a_2, k1, SoundObserver.ISoundChange, CompletableOnSubscribe, wr0.b_2, wr0.a_2 {
    // Selects which target call this instance forwards to.
    public final int kind;
    /**
     * In every branch owner is the receiver or first argument of the forwarded call and argument
     * comes right after it; the constructor takes both before kind.
     */
    public final Object owner;
    public final Object argument;

    public EventDispatcher2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void a() {
        // Kind 4 routes to the static y_2.a; any other kind calls d on an ec owner with a String
        // argument.
        switch (this.kind) {
            case 4:
                com.chartboost.sdk.impl.y_2.a((com.chartboost.sdk.impl.y_2)this.owner, (com.chartboost.sdk.internal.Model.a_2)this.argument);
                return;
            default:
                ((ec)this.owner).d((String)this.argument);
                return;
        }
    }

    @Override
    public final void a(com.my.target.t_2 t_2Var, com.my.target.m_2 m_2Var) {
        // Kinds 19, 22 and 26 pick instance methods on b3, k3 and the native ad loader; every
        // other kind uses the native banner loader's static a, and each branch casts the incoming
        // t_2 to that loader's own response type.
        switch (this.kind) {
            case 19:
                ((b3)this.owner).b((v3)this.argument, (g3)t_2Var, m_2Var);
                return;
            case 22:
                ((k3)this.owner).b((u5)this.argument, (o3)t_2Var, m_2Var);
                return;
            case 26:
                ((NativeAdLoader)this.owner).a((com.my.target.l_2)this.argument, (n7)t_2Var, m_2Var);
                return;
            default:
                NativeBannerAdLoader.a((NativeBannerAdLoader)this.owner, (com.my.target.l_2)this.argument, (n7)t_2Var, m_2Var);
                return;
        }
    }

    /**
     * Forwards whatever kind holds, casting the incoming object to the b_2 value that kb.a expects
     * after the stored kb.a_2 argument.
     */
    @Override
    public final void a(Object obj) {
        ((kb)this.owner).a((kb.a_2)this.argument, (com.my.target.b_2)obj);
    }

    /**
     * Ignores kind: the incoming object is cast to ld and passed after owner and argument to the
     * static bz.M, with the yb0 value last.
     */
    @Override
    public final void a(Object obj, yb0 yb0Var) {
        bz.M((bz)this.owner, (di1)this.argument, (ld)obj, yb0Var);
    }

    /**
     * Ignores kind and calls b on the f7 owner with the k_2 argument.
     */
    @Override
    public final void b() {
        ((f7)this.owner).b((com.my.target.k_2)this.argument);
    }

    /**
     * Builds the track info list for one track group; owner must be the selector Parameters in
     * both branches, followed by the argument, the int parameter, the group and its int array.
     */
    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        switch (this.kind) {
            // Kind 17 expects an int array argument and uses b; every other kind expects a String
            // argument and uses e.
            case 17:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters)this.owner, (int[])this.argument, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.e((DefaultTrackSelector.Parameters)this.owner, (String)this.argument, i, trackGroup, iArr);
        }
    }

    /**
     * Returns nothing itself, so the token provider, scheduled executor, the caller's flag and the
     * callback all go to Context.a, and any token reaches the caller only through that callback.
     */
    @Override
    public final void getToken(boolean z, ConnectionTokenProvider.GetTokenCallback cb) {
        Context.a((TokenProvider)this.owner, (ScheduledExecutorService)this.argument, z, cb);
    }

    /**
     * One method serves both listener-set Event interfaces, so kind decides which listener type
     * obj is cast to and which collector handles it.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 to 3 target the media3 collector, each with the event time as owner and one
            // payload as argument.
            case 0:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime)this.owner, (DeviceInfo)this.argument, (AnalyticsListener)obj);
                return;
            case 1:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime)this.owner, (VideoSize)this.argument, (AnalyticsListener)obj);
                return;
            case 2:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime)this.owner, (CueGroup)this.argument, (AnalyticsListener)obj);
                return;
            case 3:
                DefaultAnalyticsCollector.r((AnalyticsListener.EventTime)this.owner, (TrackSelectionParameters)this.argument, (AnalyticsListener)obj);
                return;
            // Kinds 5, 6 and 8 to 15 follow the same pattern on the ExoPlayer 2 collector; its
            // types share simple names with the media3 ones, so the fully qualified casts keep
            // them apart.
            case 5:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.U((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (AudioAttributes)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 6:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.Y((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (PlaybackParameters)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 8:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.d0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (com.google.android.exoplayer2.text.CueGroup)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 9:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.C((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (Player.Commands)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 10:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.i0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (com.google.android.exoplayer2.trackselection.TrackSelectionParameters)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 11:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.h0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (List)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 12:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.R((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (Tracks)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 13:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.w((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (com.google.android.exoplayer2.DeviceInfo)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 14:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.W((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (Metadata)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            case 15:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.E((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.owner, (com.google.android.exoplayer2.video.VideoSize)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                return;
            // Every unlisted kind, including 4, 7 and anything above 15, lands here and casts to
            // the bz types, so a mismatched kind fails on the cast instead of being ignored.
            default:
                bz.T((ld.a_2)this.owner, (u62)this.argument, (ld)obj);
                return;
        }
    }

    /**
     * Runs after the listener set finishes a batch of events, passing the accumulated flags with
     * the collector and player; kind is ignored.
     */
    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.V((com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector)this.owner, (Player)this.argument, (com.google.android.exoplayer2.analytics.AnalyticsListener)obj, flagSet);
    }

    /**
     * Ignores kind and hands the service and Android context to the static handleSoundChange.
     */
    @Override
    public final void onSoundChange() {
        PlayerWindowService.handleSoundChange((PlayerWindowService)this.owner, (android.content.Context)this.argument);
    }

    /**
     * Runs on each subscription to the Completable built from this source; the emitter is passed
     * unchanged together with the repository and the request data.
     */
    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        PlaylistRepositoryImpl.subscribeChannelUpdate((PlaylistRepositoryImpl)this.owner, (ChannelRequestData)this.argument, completableEmitter);
    }
}

/*
 * Runs one action picked by kind, casting one and other to the types that action expects. Kinds 0
 * to 28 each have their own case, and any other value takes the VungleInitializer default. Most
 * cases forward to a static or instance method of a library or app class, while cases 9, 10, 14,
 * 22 and 23 carry their logic inline. Objects that don't match the kind fail with
 * ClassCastException when the task runs, not when it is built.
 */
package valvovia.camera;

import android.location.Location;
import android.media.AudioTrack;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.impl.q6;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.ExoPlayerImplInternal$PlaybackInfoUpdate;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.database.DataSnapshot;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.VungleInitializer;
import com.yandex.div.core.expression.variables.DivVariableController;
import com.ysocorp.ysonetwork.YNManager;
import com.ysocorp.ysonetwork.webview.YNWebToAndroid;
import com.ysocorp.ysonetwork.webview.YNWebViewClient;
import com.ysocorp.ysonetwork.webview.YNWebViewFragment;

import java.util.Arrays;
import java.util.List;

import alnera.ru.common.utils.DataState;
import alnera.ru.ctv.Others.ReportDialog.ReportDialogTV;
import alnera.ru.ctv.Others.SearchComponent;
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder;

import valvovia.location.LocationDelegate;
import valvovia.location.LocationHolder;
import valvovia.playback.ArrayTimeline;
import valvovia.playback.MediaPeriodHolder;
import valvovia.playback.PlaybackInfo;

import tv.alnera.showcaseview.showcase.ShowCase;

public class DispatchTask implements Runnable {

    /**
     * The receiver or first argument of the selected case; for kind 12 it is an Integer, and for
     * kind 9 an ExoPlayerImpl.
     */
    public final Object one;
    /**
     * The second argument, usually the payload, such as an error, a string, a Format or a playback
     * info update.
     */
    public final Object other;

    /**
     * Selects the case in run; it is fixed at construction, so a given task always performs the
     * same action.
     */
    public final int kind;

    public DispatchTask(Object one, Object other, int kind) {
        this.kind = kind;
        this.one = one;
        this.other = other;
    }

    @Override
    public void run() {
        switch (kind) {
            case  0: CameraInstance.d((CameraInstance) one, (CameraParametersCallback) other); break;
            case  1: YNWebToAndroid.e((YNWebToAndroid) one, (Throwable) other); break;
            case  2: YNWebViewClient.c((YNWebViewClient) one, (WebResourceResponse) other); break;
            case  3: YNWebViewClient.a((YNWebViewClient) one, (WebResourceError) other); break;
            case  4: YNWebViewFragment.a((YNWebViewFragment) one, (YNManager.YNRequest) other); break;
            // Kinds 5 and 6 call the androidx.media3 audio classes, while kinds 25 and 26 below
            // call the com.google.android.exoplayer2 classes of the same names.
            case  5: AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) one, (String) other); break;
            case  6: DefaultAudioSink.b((AudioSink.Listener) one, (AudioSink.AudioTrackConfig) other); break;
            case  7: ((SearchComponent.ToolbarInterface) one).onQueryTextChange((String) other); break;
            case  8: q6.a((StartCallback) one, (StartError) other); break;
            // The update is applied only after every pending operation is acknowledged. For
            // example, with G at 3 and operationAcks of 2, G drops to 1 and only the discontinuity
            // and play-when-ready reasons are recorded; a later update that acknowledges 1 brings
            // G to 0 and applies the state.
            case  9: {
                ExoPlayerImpl player = (ExoPlayerImpl) one;
                ExoPlayerImplInternal$PlaybackInfoUpdate playbackInfoUpdate = (ExoPlayerImplInternal$PlaybackInfoUpdate) other;
                player.G -= playbackInfoUpdate.operationAcks;
                if (playbackInfoUpdate.positionDiscontinuity) {
                    player.H = playbackInfoUpdate.discontinuityReason;
                    player.I = true;
                }
                if (playbackInfoUpdate.hasPlayWhenReadyChangeReason) {
                    player.J = playbackInfoUpdate.playWhenReadyChangeReason;
                }
                // Only at zero pending acknowledgements is the newest playbackInfo handed to x.
                if (player.G == 0) {
                    Timeline newTimeline = playbackInfoUpdate.playbackInfo.timeline;
                    if (!player.u0.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.v0 = -1;
                        player.w0 = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline must be an ArrayTimeline whose child count equals
                        // the size of n, or else the cast or checkState throws; each holder in n
                        // then gets the child timeline at its own index.
                        List<Timeline> timelines =
                                Arrays.asList(((ArrayTimeline) newTimeline).timelines);
                        Assertions.checkState(timelines.size() == player.n.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((MediaPeriodHolder) player.n.get(i)).timeline = timelines.get(i);
                        }
                    }
                    // Stays C.TIME_UNSET unless a discontinuity is confirmed below.
                    long discontinuityWindowStartPositionUs = C.TIME_UNSET;
                    boolean positionDiscontinuity = false;
                    // A recorded discontinuity counts only if the update really moved playback, to
                    // a different period or to a start position other than the previous position.
                    if (player.I) {
                        if (!playbackInfoUpdate.playbackInfo.periodId.equals(player.u0.periodId)
                                || playbackInfoUpdate.playbackInfo.discontinuityStartPositionUs != player.u0.positionUs) {
                            positionDiscontinuity = true;
                        }

                        if (positionDiscontinuity) {
                            if (!newTimeline.isEmpty()
                                    && !playbackInfoUpdate.playbackInfo.periodId.isAd()) {
                                // Convert the period position to a position in the window.
                                PlaybackInfo playbackInfo = playbackInfoUpdate.playbackInfo;
                                MediaPeriodId mediaPeriodId = playbackInfo.periodId;
                                long periodPositionUs = playbackInfo.discontinuityStartPositionUs;
                                Object periodUid = mediaPeriodId.periodUid;
                                Timeline.Period period = player.m;
                                newTimeline.getPeriodByUid(periodUid, period);
                                // For example, a discontinuity at 2,000,000 us in a period whose
                                // getPositionInWindowUs is 500,000 gives a window position of
                                // 2,500,000 us.
                                long windowPositionUs = periodPositionUs + period.getPositionInWindowUs();
                                discontinuityWindowStartPositionUs = windowPositionUs;
                            } else {
                                // Ad periods and empty timelines keep the raw period position,
                                // with no window conversion.
                                discontinuityWindowStartPositionUs = playbackInfoUpdate.playbackInfo.discontinuityStartPositionUs;
                            }
                        }
                    }
                    // Cleared before x runs, so a discontinuity is reported once and not again
                    // with the next applied update.
                    player.I = false;
                    player.x(
                            playbackInfoUpdate.playbackInfo,
                            1,
                            player.J,
                            positionDiscontinuity,
                            player.H,
                            discontinuityWindowStartPositionUs,
                            C.INDEX_UNSET,
                            false);
                }
                break;
            }
            // Delivers a PlayerMessage and does not read one; a playback exception is logged and
            // rethrown unchecked, so it surfaces on whichever thread runs this task.
            case 10: {
                PlayerMessage message = (PlayerMessage) other;
                try {
                    com.google.android.exoplayer2.ExoPlayerImplInternal.b(message);
                } catch (ExoPlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            }
            case 11: SimpleBasePlayer.n((SimpleBasePlayer) one, (ListenableFuture) other); break;
            case 12: Store.a((Integer) one, (String) other); break;
            case 13: DivVariableController.b((DivVariableController) one, (String[]) other); break;
            // Pre-acquires a DRM session for the Format in other. Nothing happens while
            // prepareCallsCount is zero or the flag d is set; otherwise the session is stored in c
            // and the acquirer is added to preacquiredSessionReferences.
            case 14: {
                androidx.media3.exoplayer.drm.d_2 drmSessionAcquirer = (androidx.media3.exoplayer.drm.d_2) one;
                DefaultDrmSessionManager sessionManager = drmSessionAcquirer.e;
                if (sessionManager.prepareCallsCount == 0 || drmSessionAcquirer.d) {
                    break;
                }
                drmSessionAcquirer.c =
                        sessionManager.acquireSession(
                                androidx.media3.common.util.Assertions.checkNotNull(sessionManager.playbackLooper),
                                drmSessionAcquirer.b,
                                (Format) other,
                                false);
                sessionManager.preacquiredSessionReferences.add(drmSessionAcquirer);
                break;
            }
            case 15: OfflineLicenseHelper.b((OfflineLicenseHelper) one, (SettableFuture) other); break;
            case 16: ChannelsViewHolder.handleDataState((ChannelsViewHolder) one, (DataState) other); break;
            case 17: ShowCase.handleLayout((ShowCase) one, (LinearLayout) other); break;
            case 18: VastElementView.g((VastElementView) one, (String) other); break;
            case 19: BaseAd.a((BaseAd) one, (VungleError) other); break;
            case 20:  BaseFullscreenAd$play$2.b((BaseFullscreenAd) one, (VungleError) other); break;
            case 21: NativeAd$adPlayCallback$1.c((NativeAd) one, (VungleError) other); break;
            // Kinds 22 and 23 forward to the delegate's listener, 22 with a List of locations and
            // 23 with a single Location; when no delegate is set, the update is dropped.
            case 22: {
                LocationHolder holder = (LocationHolder) one; List<Location> location = (List<Location>) other;
                LocationDelegate delegate = holder.delegate;
                if (delegate != null) delegate.listener.onLocationChanged(location);
                break;
            }
            case 23: {
                LocationHolder holder = (LocationHolder) one; Location location = (Location) other;
                LocationDelegate delegate = holder.delegate;
                if (delegate != null) delegate.listener.onLocationChanged(location);
                break;
            }
            case 24: ReportDialogTV.handleButton((ReportDialogTV) one, (Button) other); break;
            case 25: com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.c((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) one, (String) other); break;
            case 26: com.google.android.exoplayer2.audio.DefaultAudioSink.a((AudioTrack) one, (ConditionVariable) other); break;
            // trySetResult leaves an already completed task unchanged instead of throwing.
            case 27: ((TaskCompletionSource) one).trySetResult((DataSnapshot) other); break;
            case 28: BannerAdImpl$adPlayCallback$1.e((BannerAdImpl) one, (VungleError) other); break;
            // Every kind outside 0 to 28 lands here.
            default: VungleInitializer.c((VungleInitializer) one, (VungleError) other); break;
        }
    }
}

/*
 * Packs a deferred call into a Runnable: the constructor stores a target, an argument and an
 * action number, and run() switches on the action, casting both objects to the types that case
 * expects. Most cases forward to a static helper. A few do the work inline, such as executing a
 * network call and reporting its response or failure, folding a playback info update into player
 * state, or building a date input error message. The caller must pair each action with matching
 * object types, or the casts throw ClassCastException.
 */
package valvovia.adsrolls;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayerImplInternal$PlaybackInfoUpdate;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.c_2;
import androidx.media3.exoplayer.e_2;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteProviderService;
import androidx.mediarouter.media.p_2;
import androidx.room.TransactionExecutor;

import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.ForcedSender;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.R;
import com.google.android.material.datepicker.f_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;
import com.ironsource.sdk.controller.v_2;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.AdAdapter;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.network.Callback;
import com.smaato.sdk.core.network.Response;
import com.smaato.sdk.nativead.view.RendererHelper;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.ysocorp.ysonetwork.http.YNHttpClient;

import dat.sdk.DatAds;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import alnera.ru.common.models.epg.EpgData;
import alnera.ru.ctv.Menu.MenuClass;
import alnera.ru.ctv.ui.player.controls.MiniMobilePlayerControls;

import valvovia.calendar.UtcCalendarProvider;
import valvovia.capture.CaptureHolder;
import valvovia.events.SubscriberMethodInvoker;
import valvovia.executor.GuardHolder;
import valvovia.vastplayer.FlagHolder;
import valvovia.network.CallHolder;
import valvovia.playback2.ConcatTimeline;
import valvovia.playback2.PeriodHolder;
import valvovia.playback2.PlaybackState;
import valvovia.transport.ReportSender;

import ru.alnera.ads.slots.MainAdsManager;

import tv.alnera.hbb.player.PageCallbackEnum;
import tv.alnera.hbb.player.VpaidScriptInterface;
import tv.alnera.hbb.ui.TvisPlayerFragment;
import tv.alnera.hbb.vast.VastScanner;
import tv.alnera.lime_vast.data.VastResult;

// Runs one of several deferred calls, selected by action, on the stored target and argument.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 through 28 have their own cases, and every other value,
     * negatives included, takes the event bus subscriber branch.
     */
    public final int action;
    /**
     * Target and argument are kept as Object and cast per case, so each action needs the types its
     * case expects; for action 2 that is a ReportSender target and a CountDownLatch argument.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int i) {
        this.action = i;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IOException ioException;
        int i = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                MainAdsManager.handleDatAds((DatAds) target, (MainAdsManager) argument);
                return;
            case 1:
                VpaidScriptInterface.handleScriptCall((VpaidScriptInterface) target, (String) argument);
                return;
            case 2:
                ReportSender reportSender = (ReportSender) target;
                try {
                    // Holds this thread until the report sender's transport has sent at highest
                    // priority; exceptions from it are caught just below.
                    ForcedSender.sendBlocking(reportSender.transport, Priority.HIGHEST);
                } catch (Exception unused) {
                    // Failures are ignored; the latch is released regardless.
                }
                ((CountDownLatch) argument).countDown();
                return;
            case 3:
                AdAdapter.a((AdAdapter) target, (MoPubReward) argument);
                return;
            case 4:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) target, (Typeface) argument);
                return;
            case 5:
                TransactionExecutor.a((Runnable) target, (TransactionExecutor) argument);
                return;
            case 6:
                TvisPlayerFragment.handlePageCallback((TvisPlayerFragment) target, (PageCallbackEnum) argument);
                return;
            case 7:
                TvisPlayerFragment.handlePageMessage((TvisPlayerFragment) target, (String) argument);
                return;
            case 8:
                // Builds a three-line error on the stored TextInputLayout: the invalid-format
                // message, the format-use message filled with the argument pattern, and an example
                // filled with the current date as formatted by d.
                f_2 dateInputHolder = (f_2) target;
                TextInputLayout textInputLayout = dateInputHolder.b;
                Context context = textInputLayout.getContext();
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                String string2 = context.getString(R.string.mtrl_picker_invalid_format_use);
                String str = (String) argument;
                // Spaces become char 160, the no-break space, so a displayed pattern such as "dd
                // MM yyyy" cannot wrap across lines.
                String replace = str.replace(' ', (char) 160);
                String format = String.format(string2, replace);
                String string3 = context.getString(R.string.mtrl_picker_invalid_format_example);
                // The example date is the current time read from a UTC calendar.
                long timeInMillis = UtcCalendarProvider.getUtcCalendar().getTimeInMillis();
                Date date = new Date(timeInMillis);
                textInputLayout.setError(string + "\n" + format + "\n"
                        + String.format(string3, dateInputHolder.d.format(date).replace(' ', (char) 160)));
                dateInputHolder.a();
                return;
            case 9:
                RemovalListeners.a((RemovalListener) target, (RemovalNotification) argument);
                return;
            case 10:
                v_2.i((v_2) target, (String) argument);
                return;
            case 11:
                v_2.r_2.a((v_2.r_2) target, (String) argument);
                return;
            case 12:
                AppBackgroundAwareHandler.b((AppBackgroundAwareHandler) target, (Runnable) argument);
                return;
            case 13:
                p_2 routeProviderHolder = (p_2) target;
                // remove returns non-null only if the argument key was present, so nothing is sent
                // for an unknown or already-removed key; a null descriptor also sends nothing.
                if (routeProviderHolder.l.remove((String) argument) != null) {
                    MediaRouteProviderDescriptor descriptor = routeProviderHolder.m.a.getMediaRouteProvider().getDescriptor();
                    if (descriptor != null) {
                        Bundle bundle = routeProviderHolder.a(descriptor);
                        // Sends the descriptor bundle with message code 5, both integer arguments
                        // 0 and no extra object.
                        MediaRouteProviderService.sendMessage(routeProviderHolder.b, 5, 0, 0, bundle, null);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                VastScanner.notifyVastInitComplete((VastScanner) target, (VastResult) argument);
                return;
            case 15:
                JobInfoSchedulerService.a((JobInfoSchedulerService) target, (JobParameters) argument);
                return;
            case 16:
                Callback callback = (Callback) argument;
                // Runs the call synchronously on this thread and hands the response to the
                // callback; the response is closed after onResponse returns or throws, and a
                // failure while closing is attached as suppressed.
                CallHolder callHolder = (CallHolder) target;
                // getClass() throws NullPointerException here when the target is null, before any
                // work starts.
                callHolder.getClass();
                try {
                    Response response = callHolder.execute();
                    try {
                        callback.onResponse(callHolder, response);
                    } catch (Throwable failure) {
                        try {
                            response.close();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                        // An Exception rethrown here is caught by the outer catch, so the callback
                        // also gets onFailure after its onResponse threw; an Error propagates out
                        // of run().
                        throw failure;
                    }
                    response.close();
                    return;
                } catch (Exception exception) {
                    // Report the first IOException in the cause chain, or a generic one.
                    Throwable current = exception;
                    // For example, a RuntimeException whose cause is a SocketTimeoutException
                    // reports the SocketTimeoutException; a chain with no IOException ends at null
                    // and reports an IOException whose cause says "Unknown Error".
                    while (true) {
                        if (current == null) {
                            Throwable unknown = new Throwable("Unknown Error");
                            ioException = new IOException(unknown);
                            break;
                        } else if (current instanceof IOException) {
                            ioException = (IOException) current;
                            break;
                        } else {
                            current = current.getCause();
                        }
                    }
                    callback.onFailure(callHolder, ioException);
                    return;
                }
            case 17:
                RendererHelper.a((View) target, (RichMediaAdContentView) argument);
                return;
            // Clears the holder's active flag before running the argument, so the runnable already
            // sees it as false; if the runnable throws, the flag stays cleared.
            case 18:
                ((FlagHolder) target).active.set(Boolean.FALSE);
                ((Runnable) argument).run();
                return;
            case 19:
                YNHttpClient.a((YNHttpClient) target, (String) argument);
                return;
            case 20:
                Runnable runnable = (Runnable) argument;
                GuardHolder guardHolder = (GuardHolder) target;
                // As in action 16, getClass() rejects a null target before the task runs.
                guardHolder.getClass();
                // onTaskFinished in the finally runs whether the task returns or throws, and an
                // exception from the task still propagates after it.
                try {
                    runnable.run();
                    return;
                } finally {
                    guardHolder.onTaskFinished();
                }
            case 21:
                c_2 playerImplState = (c_2) target;
                ExoPlayerImplInternal$PlaybackInfoUpdate exoPlayerImplInternal$PlaybackInfoUpdate = (ExoPlayerImplInternal$PlaybackInfoUpdate) argument;
                playerImplState.I -= exoPlayerImplInternal$PlaybackInfoUpdate.operationAcks;
                if (exoPlayerImplInternal$PlaybackInfoUpdate.positionDiscontinuity) {
                    playerImplState.J = exoPlayerImplInternal$PlaybackInfoUpdate.discontinuityReason;
                    playerImplState.K = true;
                }
                if (exoPlayerImplInternal$PlaybackInfoUpdate.hasPlayWhenReadyChangeReason) {
                    playerImplState.L = exoPlayerImplInternal$PlaybackInfoUpdate.playWhenReadyChangeReason;
                }
                if (playerImplState.I == 0) {
                    Timeline timeline = exoPlayerImplInternal$PlaybackInfoUpdate.playbackInfo.timeline;
                    // Only a change from a non-empty to an empty timeline resets x0 and y0_2; an
                    // update from empty to empty leaves them alone.
                    if (!playerImplState.w0.timeline.isEmpty() && timeline.isEmpty()) {
                        playerImplState.x0 = -1;
                        playerImplState.y0_2 = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline is cast to ConcatTimeline, and its child timelines
                        // are copied in order onto the PeriodHolder entries of n; checkState
                        // throws IllegalStateException if the counts differ.
                        List timelines = Arrays.asList(((ConcatTimeline) timeline).timelines);
                        Assertions.checkState(timelines.size() == playerImplState.n.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((PeriodHolder) playerImplState.n.get(index)).timeline = (Timeline) timelines.get(index);
                        }
                    }
                    // Stays at this sentinel, with discontinuity left false, unless a pending
                    // discontinuity changed the period id or moved away from the previous
                    // position.
                    long windowPositionUs = -9223372036854775807L;
                    boolean discontinuity = false;
                    if (playerImplState.K) {
                        long newPositionUs;
                        // A reported discontinuity counts only when the new period differs from
                        // w0's period or its discontinuity position differs from w0's position;
                        // otherwise the update is treated as continuous.
                        if (!exoPlayerImplInternal$PlaybackInfoUpdate.playbackInfo.periodId.equals(playerImplState.w0.periodId) || exoPlayerImplInternal$PlaybackInfoUpdate.playbackInfo.discontinuityPositionUs != playerImplState.w0.positionUs) {
                            discontinuity = true;
                        }
                        if (discontinuity) {
                            // For a non-ad period on a non-empty timeline, the period position is
                            // shifted into window time: 2,000,000 µs into a period whose offset in
                            // the window is 500,000 µs gives 2,500,000. Ads and empty timelines
                            // use the raw discontinuity position.
                            if (!timeline.isEmpty() && !exoPlayerImplInternal$PlaybackInfoUpdate.playbackInfo.periodId.isAd()) {
                                PlaybackState playbackState = exoPlayerImplInternal$PlaybackInfoUpdate.playbackInfo;
                                MediaSource.MediaPeriodId mediaPeriodId = playbackState.periodId;
                                long periodPositionUs = playbackState.discontinuityPositionUs;
                                Object periodUid = mediaPeriodId.periodUid;
                                Timeline.Period period = playerImplState.m;
                                timeline.getPeriodByUid(periodUid, period);
                                newPositionUs = periodPositionUs + period.getPositionInWindowUs();
                            } else {
                                newPositionUs = exoPlayerImplInternal$PlaybackInfoUpdate.playbackInfo.discontinuityPositionUs;
                            }
                            windowPositionUs = newPositionUs;
                        }
                    }
                    // K is cleared before z so the next batch of updates starts with no pending
                    // discontinuity.
                    playerImplState.K = false;
                    playerImplState.z(exoPlayerImplInternal$PlaybackInfoUpdate.playbackInfo, 1, playerImplState.L, discontinuity, playerImplState.J, windowPositionUs, -1, false);
                    return;
                }
                return;
            case 22:
                PlayerMessage playerMessage = (PlayerMessage) argument;
                ((e_2) target).getClass();
                try {
                    e_2.b(playerMessage);
                    return;
                } catch (ExoPlaybackException e) {
                    // The checked ExoPlaybackException is logged and rethrown unchecked, since
                    // run() cannot throw checked exceptions.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 23:
                MenuClass.handleDialog((MenuClass) target, (Dialog) argument);
                return;
            case 24:
                MiniMobilePlayerControls.handleEpgData((MiniMobilePlayerControls) target, (EpgData) argument);
                return;
            case 25:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) target, (AppLovinAd) argument);
                return;
            case 26:
                AndroidAppCheckTokenProvider.f((TokenProvider.TokenChangeListener) target, (AppCheckTokenResult) argument);
                return;
            case 27:
                AndroidAuthTokenProvider.c((TokenProvider.TokenChangeListener) target, (InternalTokenResult) argument);
                return;
            case 28:
                // The holder's manager is stored untyped and cast to CaptureManager before the
                // barcode result is returned through it.
                CaptureManager captureManager = (CaptureManager) ((CaptureHolder) target).manager;
                BarcodeResult barcodeResult = (BarcodeResult) argument;
                captureManager.returnResult(barcodeResult);
                return;
            default:
                // Only InvocationTargetException is caught. Its cause goes to the bus's subscriber
                // exception handler with a context naming the bus, the event argument, the
                // subscriber and the method, and run() then returns normally.
                try {
                    ((SubscriberMethodInvoker) target).invokeMethod(argument);
                    return;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    SubscriberMethodInvoker subscriberMethodInvoker = (SubscriberMethodInvoker) target;
                    Object subscriber = subscriberMethodInvoker.target;
                    Method method = subscriberMethodInvoker.method;
                    EventBus eventBus = subscriberMethodInvoker.bus;
                    eventBus.handleSubscriberException(cause, new SubscriberExceptionContext(eventBus, argument, subscriber, method));
                    return;
                }
        }
    }
}

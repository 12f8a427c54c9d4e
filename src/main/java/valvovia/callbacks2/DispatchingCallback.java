/*
 * Routes many unrelated callback interfaces through one class whose instances hold a target object
 * and an integer kind. Each callback casts the target to the type it needs and forwards the call,
 * with its arguments, mostly to static helpers. Methods shared by several uses (a, apply, handle,
 * onComplete, then) switch on kind; the others ignore it. A caller must therefore pair each
 * instance with the single interface whose cast its target satisfies, or the first call fails with
 * ClassCastException. Two branches work inline: a gzip JSON POST mapped to an HttpResponse, and
 * token extraction from a messaging result Bundle.
 */
package valvovia.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media2.session.MediaController;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper$DisplayHelper$Listener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.impl.j4;
import com.applovin.impl.mediation.e_2;
import com.applovin.impl.sdk.c_2;
import com.applovin.mediation.adapter.MaxAdapter;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.exoplayer2.source.rtsp.RtpDataLoadable$EventListener;
import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel$InterleavedBinaryDataListener;
import com.google.android.exoplayer2.source.rtsp.f_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;
import com.yandex.mobile.ads.mediation.google.d_2;
import com.yandex.mobile.ads.mediation.google.g0;
import com.yandex.mobile.ads.mediation.google.o1;
import com.yandex.mobile.ads.mediation.google.p1;
import com.yandex.mobile.ads.mediation.ironsource.ish;
import com.yandex.mobile.ads.mediation.ironsource.z0;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.u_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import alnera.ru.ctv.Billing.StatusBilling;
import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Billing.mvvm.data.LiveDataInitBilling;
import alnera.ru.ctv.Billing.mvvm.interfaces.InitBillingCallBack;
import alnera.ru.ctv.ui.dialogs.HaveSubscriptionDialog;
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment;

import listeners.LongValueListener;
import listeners.LongValueSink;

import valvovia.decoder.FrameDecoder;
import valvovia.decoder.FrameOutputBuffer;
import valvovia.messaging.IntentTasks;
import valvovia.messaging.MessagingRpc;
import valvovia.rtsp.RtpChannel;
import valvovia.rtsp.RtpTransportCallback;
import valvovia.textfield.ActionTarget;
import valvovia.transition.SharedElementReadyNotifier;
import valvovia.transport.HttpRequest;
import valvovia.transport.HttpResponse;
import valvovia.views.TextViewChecks;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class DispatchingCallback implements FunctionWithThrowable, MediaController.ControllerCallbackRunnable, DecoderOutputBuffer.Owner, AccessibilityManagerCompat.TouchExplorationStateChangeListener, DivPagerView.OnItemsUpdatedCallback, g0, OnCompleteListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, SwipeRefreshLayout.OnRefreshListener, MaxAdapter.OnCompletionListener, Deferred.DeferredHandler, InitializationListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, HaveSubscriptionDialog.OnDismissListener, RtpDataLoadable$EventListener, CanvasCompat.CanvasOperation, Continuation, InputConnectionCompat.OnCommitContentListener, InitBillingCallBack, EventListener.Factory, c_2.b_2, Function, SharedElementCallback.OnSharedElementsReadyListener, VideoFrameReleaseHelper$DisplayHelper$Listener, LongValueListener {
    /**
     * Branch selector read only by the methods that switch on it; the values tested are 5, 0, 11,
     * 7 and 19, and every other value falls into the default branch of that method.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call; it is never checked here, so a null or wrongly typed
     * target shows up only when a callback runs.
     */
    public final Object target;

    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.yandex.mobile.ads.mediation.google.g0
    public View a(Context context) {
        // Kind 5 casts the target to p1 for d_2.b; any other kind, for example 3, casts it to o1
        // for d_2.c, so a p1 target paired with the wrong kind fails with ClassCastException.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 5:
                return d_2.b((p1) obj, context);
            default:
                return d_2.c((o1) obj, context);
        }
    }

    @Override // listeners.LongValueListener
    public void setValue(long value) {
        ((LongValueSink) this.target).setValue(value);
    }

    @Override // com.applovin.impl.sdk.c_2.b_2
    public void a(c_2.a_2 data) {
        com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2) this.target, data);
    }

    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public Object apply(Object obj) {
        // The try covers both branches so checked exceptions from opening the connection or
        // reading the status, which apply does not declare, are rethrown unchanged through
        // sneakyThrow.
        try {
            switch (this.kind) {
                case 0:
                    return u_2.a((u_2) this.target, (LocationManager) obj);
                default:
                    com.google.android.datatransport.cct.a_2 backend = (com.google.android.datatransport.cct.a_2) this.target;
                    // Calling getClass on the backend throws NullPointerException at once if the
                    // target is null, before any network work starts.
                    backend.getClass();
                    HttpRequest httpRequest = (HttpRequest) obj;
                    Logging.i("CctTransportBackend", "Making request to: %s", httpRequest.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) httpRequest.url.openConnection();
                    // Connect timeout is fixed at 30000 ms while the read timeout comes from the
                    // backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // status check below and is returned to the caller with its Location.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
                    // The body is sent as gzip-compressed JSON, and gzip is also offered for the
                    // response, which is decompressed below only when the server says so.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = httpRequest.apiKey;
                    // A null key leaves the header out entirely.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream is closed, writing its
                    // trailer, before the connection's output stream; the status is read only
                    // after this block ends.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.a.encode(httpRequest.requestBody, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpResponse(400, null, 0L);
                    }
                    // An IOException from reading the status or the response body is outside these
                    // catches and reaches the caller through sneakyThrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: %d", Integer.valueOf(responseCode));
                    Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Only 301, 302 and 307 count as redirects, e.g. a 302 yields
                    // HttpResponse(302, Location URL, 0); any other status besides 200 falls to
                    // the next check.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Every other non-200 status, such as 404 or 503, returns with no URL and zero
                    // wait, without reading the body.
                    if (responseCode != 200) {
                        return new HttpResponse(responseCode, null, 0L);
                    }
                    // The body is unzipped only when Content-Encoding is exactly "gzip"; a missing
                    // or differently written header reads the stream as is.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream contentStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream)
                                 : inputStream) {
                        // Only the next-request wait time is kept from the parsed body, so a 200
                        // returns the status, no URL, and that wait.
                        long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(contentStream)))
                                .getNextRequestWaitMillis();
                        return new HttpResponse(responseCode, null, nextRequestWaitMillis);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // Passes the stored EventListener and the call to Util.a and returns whatever listener it
        // gives.
        return Util.a((EventListener) this.target, call);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Ignores kind; each definition goes with the target factory to
        // RandomTrackSelection.Factory.a, whose result becomes the adaptive selection.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // Kind 11 treats the target as the native component proxy; any other kind treats it as a
        // remote config listener handed to RemoteConfigDeferredProxy.a.
        switch (this.kind) {
            case 11:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Called once per registered listener; the stored Tracks value is passed with each
        // listener to SimpleBasePlayer.d.
        SimpleBasePlayer.d((Tracks) this.target, (Player.Listener) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // Receives each listener with the flags gathered during an iteration; here the target must
        // be the player itself, unlike the Tracks target above.
        SimpleBasePlayer.t((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override // alnera.ru.ctv.Billing.mvvm.interfaces.InitBillingCallBack
    public void onBillingInit(HashMap hashMap, StatusBilling statusBilling) {
        LiveDataInitBilling.dispatchInitResult((LiveDataInitBilling) this.target, hashMap, statusBilling);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The target must be the View whose input connection received the content; flags and
        // extras pass through, and the boolean result reports whether the content was handled.
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Kind 7 completes the stored CompletableDeferred from the task via TasksKt.a; any other
        // kind ignores the task, including whether it failed, and passes the stored Intent to
        // IntentTasks.complete.
        switch (this.kind) {
            case 7:
                TasksKt.a((CompletableDeferred) this.target, task);
                return;
            default:
                IntentTasks.complete((Intent) this.target);
                return;
        }
    }

    @Override // com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener
    public void onCompletion(MaxAdapter.InitializationStatus initializationStatus, String str) {
        e_2.b((j4) this.target, initializationStatus, str);
    }

    @Override // androidx.media3.exoplayer.video.VideoFrameReleaseHelper$DisplayHelper$Listener
    public void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    @Override // alnera.ru.ctv.ui.dialogs.HaveSubscriptionDialog.OnDismissListener
    public void onDismissed() {
        Billing.onSubscriptionDialogDismissed((Billing.ShowPurchaseCallback) this.target);
    }

    @Override // com.ironsource.mediationsdk.sdk.InitializationListener
    public void onInitializationComplete() {
        ish.b((z0.isa) this.target);
    }

    @Override // com.yandex.div.core.view2.divs.widgets.DivPagerView.OnItemsUpdatedCallback
    public void onItemsUpdated() {
        PagerIndicatorView.a((PagerIndicatorView) this.target);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Every swipe gesture calls the static refresh launcher with the fragment held as target.
        ChannelListFragment.launchSwipeRefresh((ChannelListFragment) this.target);
    }

    @Override // androidx.core.app.SharedElementCallback.OnSharedElementsReadyListener
    public void onSharedElementsReady() {
        SharedElementReadyNotifier.notifyReady((android.app.SharedElementCallback.OnSharedElementsReadyListener) this.target);
    }

    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public void onTouchExplorationStateChanged(boolean enabled) {
        ActionTarget actionTarget = (ActionTarget) this.target;
        AutoCompleteTextView autoCompleteTextView = actionTarget.autoCompleteTextView;
        // Does nothing when the text view is absent or excluded from accessibility, leaving the
        // icon's current setting in place.
        if (autoCompleteTextView == null || TextViewChecks.isExcludedFromAccessibility(autoCompleteTextView)) {
            return;
        }
        // These are the View accessibility constants: touch exploration on gives 2 (no), hiding
        // the icon from accessibility services, and off gives 1 (yes).
        int i = enabled ? 2 : 1;
        ViewCompat.setImportantForAccessibility(actionTarget.iconView, i);
    }

    @Override // com.google.android.exoplayer2.source.rtsp.RtpDataLoadable$EventListener
    public void onTransportReady(String transport, RtpChannel channel) {
        RtpTransportCallback callback = (RtpTransportCallback) this.target;
        // The transport string is stored before any registration, so it is set even when the
        // channel has no interleaved listener.
        callback.transport = transport;
        RtspMessageChannel$InterleavedBinaryDataListener listener = channel.getInterleavedListener();
        f_2 owner = callback.owner;
        // A channel with an interleaved listener is registered under its local port, e.g. port
        // 5000 maps to that listener, and owner.w becomes true; owner.m() runs in either case.
        if (listener != null) {
            owner.e.k.binaryDataListeners.put(Integer.valueOf(channel.getLocalPort()), listener);
            owner.w = true;
        }
        owner.m();
    }

    /**
     * The buffer handed back must be a FrameOutputBuffer, or the cast fails before the decoder
     * sees it.
     */
    @Override // androidx.media3.decoder.DecoderOutputBuffer.Owner
    public void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        ((FrameDecoder) this.target).releaseOutputBuffer((FrameOutputBuffer) decoderOutputBuffer);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
    }

    @Override // androidx.media2.session.MediaController.ControllerCallbackRunnable
    public void run(MediaController.ControllerCallback controllerCallback) {
        MediaController.a((MediaController) this.target, controllerCallback);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        try {
            switch (this.kind) {
                // Kind 19 lets SessionReportingCoordinator.b handle the task; any other kind
                // parses a messaging result Bundle.
                case 19:
                    return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
                default:
                    ((MessagingRpc) this.target).getClass();
                    // getResult rethrows the task's failure directly when it is an IOException;
                    // other failures surface as a runtime execution exception.
                    Bundle result = (Bundle) task.getResult(IOException.class);
                    if (result == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Lookup order is registration_id, then unregistered, then error; e.g. a
                    // Bundle holding only unregistered="x" returns "x", and error="RST" throws
                    // INSTANCE_ID_RESET.
                    String token = result.getString("registration_id");
                    if (token == null) {
                        token = result.getString("unregistered");
                        if (token == null) {
                            String error = result.getString("error");
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            // Any other error text becomes the exception message as is; with no
                            // token and no error, the whole Bundle is logged with a stack trace
                            // and SERVICE_NOT_AVAILABLE is thrown.
                            if (error != null) {
                                throw new IOException(error);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return token;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable is
        // thrown; the RuntimeException return type only lets callers write throw sneakyThrow(...)
        // so the compiler sees the branch end.
        throw (T) thrown;
    }
}

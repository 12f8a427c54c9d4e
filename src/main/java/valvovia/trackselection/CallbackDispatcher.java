/*
 * One class stands in for many single-method callback interfaces from media, ads, analytics,
 * Firebase and UI code. Each instance carries two bound arguments, target and payload, and every
 * callback casts them to the types its static helper needs and forwards them with the callback's
 * own arguments. Methods with several cases pick their helper by kind, and the rest ignore kind.
 * Each instance must be built with a target and payload of exactly the types its callback expects,
 * or the casts throw ClassCastException.
 */
package valvovia.trackselection;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentResultListener;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.mediarouter.media.k0;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.InlineAdAdapter;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;
import com.yandex.mobile.ads.mediation.ironsource.y0;
import com.yandex.mobile.ads.mediation.ironsource.z0;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Deferred;

import valvovia.callbacks7.PendingTaskRegistry;
import valvovia.ads3.StoredValueSource;
import valvovia.listenerevents.ListenerEventSource;

import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebViewFragment;

/* kind selects which callback is run; target and payload are its bound arguments. */
public final class CallbackDispatcher implements DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver, z0.isa,
        FragmentResultListener, NonNullConsumer, TabTitlesLayoutView.OnScrollChangedListener, OnCompleteListener,
        Continuation, StoredValueSource, StoredValueProvider, k0, SynchronizationGuard.CriticalSection, OnUserEarnedRewardListener,
        ListenerEventSource, ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    /**
     * Each multi-case method has its own case numbers (accept 5, 7, 8, 9; invoke 23, 24, 26, 27,
     * 28; create 0; execute 16; then 12, 18, 19) and sends any other value to its default branch.
     */
    public final int kind;
    /**
     * Second bound argument, whose expected type depends on the callback, ranging from a String or
     * List to a Player or Task.
     */
    public final Object payload;
    /**
     * In every branch except case 12 of then, it is the first argument passed to the forwarded
     * helper.
     */
    public final Object target;

    /**
     * Argument order differs from field order: obj becomes target, obj2 becomes payload and i
     * becomes kind.
     */
    public CallbackDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ignores kind and passes the Deferred target, the payload and the completer on, returning
        // that call's result unchanged.
        return CoroutineAdapterKt.a((Deferred) this.target, this.payload, completer);
    }

    @Override
    public final Object apply(Object obj) {
        // Ignores kind: target must be a SQLiteEventStore and payload a String, and both go to
        // SQLiteEventStore.g with the database.
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        return SQLiteEventStore.g((SQLiteEventStore) this.target, (String) this.payload, sQLiteDatabase);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // Ignores kind and passes the request key and bundle on, together with the strategy target
        // and the fragment payload.
        YooMoneyWebPaymentStrategy.onFragmentResult((YooMoneyWebPaymentStrategy) this.target, (YooMoneyWebViewFragment) this.payload, str, bundle);
    }

    @Override // com.yandex.mobile.ads.mediation.ironsource.z0.isa
    public final void onInitializationComplete() {
        // This callback has no arguments of its own, so the Function0 payload is the only data
        // passed to y0.b besides target.
        y0.b((y0) this.target, (Function0) this.payload);
    }

    @Override // com.yandex.div.evaluable.StoredValueProvider
    public final Object get(String str) {
        // Each lookup by name goes through ExpressionsRuntimeProvider with the ErrorCollector
        // payload, and the value found is returned as is.
        return ExpressionsRuntimeProvider.a((ExpressionsRuntimeProvider) this.target, (ErrorCollector) this.payload, str);
    }

    @Override
    public final void onScrolled() {
        // Ignores kind: each scroll change calls DivTabsBinder.c with the binder target and the
        // Div2View payload.
        DivTabsBinder.c((DivTabsBinder) this.target, (Div2View) this.payload);
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // Case 5 expects the consumed value to be a VastResult. Cases 7, 8 and 9, and every other
        // kind, expect a ParseResult with a builder target and a List payload.
        switch (this.kind) {
            case 5:
                // In this case target is a HashSet and payload another NonNullConsumer, not a
                // builder and a list.
                VastTreeBuilder.a((HashSet) this.target, (NonNullConsumer) this.payload, (VastResult) obj);
                return;
            case 7:
                ExtensionParser.c((Extension.Builder) this.target, (List) this.payload, (ParseResult) obj);
                return;
            case 8:
                IconParser.f((Icon.Builder) this.target, (List) this.payload, (ParseResult) obj);
                return;
            case 9:
                VerificationParser.f((Verification.Builder) this.target, (List) this.payload, (ParseResult) obj);
                return;
            default:
                // Catches any kind other than 5, 7, 8 and 9, so a consumer built with an unlisted
                // kind ends up in VideoClicksParser.
                VideoClicksParser.b((VideoClicks.Builder) this.target, (List) this.payload, (ParseResult) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Each case binds an EventTime target and a payload typed to match the event, then calls
        // its helper once for every AnalyticsListener the ListenerSet passes in obj.
        switch (this.kind) {
            case 23:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.payload, (AnalyticsListener) obj);
                return;
            case 24:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.target, (Player.Commands) this.payload, (AnalyticsListener) obj);
                return;
            // Although it sits mid-switch, this default still catches every unlisted kind,
            // including 25, and expects a List payload.
            default:
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.target, (List) this.payload, (AnalyticsListener) obj);
                return;
            case 26:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.payload, (AnalyticsListener) obj);
                return;
            case 27:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (Metadata) this.payload, (AnalyticsListener) obj);
                return;
            case 28:
                DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) this.target, (Tracks) this.payload, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Ignores kind: target is the DefaultAnalyticsCollector and payload the Player, passed
        // with the listener and the FlagSet that ListenerSet supplies.
        DefaultAnalyticsCollector.G((DefaultAnalyticsCollector) this.target, (Player) this.payload, (AnalyticsListener) obj, flagSet);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Both branches read target as DefaultTrackSelector.Parameters. Kind 0 expects an int[]
        // payload, any other kind a String, and the index, group and support array pass through
        // unchanged.
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.target, (int[]) this.payload, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.target, (String) this.payload, i, trackGroup, iArr);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Ignores kind and runs once the Task completes, whether it succeeded or failed, passing
        // the Intent payload along.
        EnhancedIntentService.b((EnhancedIntentService) this.target, (Intent) this.payload, task);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Kind 16 hands Uploader.e an Iterable payload, and any other kind hands Uploader.h a
        // HashMap.
        switch (this.kind) {
            case 16:
                return Uploader.e((Uploader) this.target, (Iterable) this.payload);
            default:
                return Uploader.h((Uploader) this.target, (HashMap) this.payload);
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Object result;
        switch (this.kind) {
            // Removes the payload key from pendingTasks while holding the registry's monitor, so
            // the removal is serialized with other code that synchronizes on it. The incoming task
            // is then returned unchanged, so the chain continues with its result.
            case 12:
                PendingTaskRegistry pendingTaskRegistry = (PendingTaskRegistry) this.target;
                String str = (String) this.payload;
                synchronized (pendingTaskRegistry) {
                    pendingTaskRegistry.pendingTasks.remove(str);
                }
                return task;
            case 18:
                result = ConfigFetchHandler.c((ConfigFetchHandler) this.target, (Date) this.payload, task);
                return result;
            case 19:
                result = ConfigFetchHandler.d((ConfigFetchHandler) this.target, (HashMap) this.payload, task);
                return result;
            default:
                // Any kind other than 12, 18 and 19 lands here, where payload is itself a Task
                // passed alongside the completed one.
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.target, (Task) this.payload, task);
        }
    }

    @Override
    public final void onVisibilityChanged() {
        // Ignores kind: target must be an InlineAdAdapter and payload a BaseAd.
        InlineAdAdapter.n((InlineAdAdapter) this.target, (BaseAd) this.payload);
    }
}

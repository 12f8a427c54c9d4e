/*
 * Gathers many single-method callbacks from media, ad, storage, logging and Rx libraries into one
 * class, so one small object can be passed wherever any of these interfaces is expected. Each
 * callback forwards its arguments to one static method elsewhere and returns that method's result
 * unchanged. Only apply, evaluate, fromBundle, report and test switch on type to pick the target;
 * the other callbacks ignore type. No listed type value appears in two switches, so an instance
 * built for one case takes the default branch of every other switch.
 */
package valvovia.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.media3.common.Format;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.extractor.ExtractorInput;
import androidx.room.support.AutoCloser;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlaybackStats;
import com.google.android.exoplayer2.analytics.PlaybackStatsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;
import com.yandex.div.histogram.CpuUsageHistogramReporter;
import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.histogram.util.Cancelable;
import com.yandex.div.storage.DivStorageComponent;
import com.yandex.div.storage.database.DatabaseOpenHelper;
import com.yandex.div.storage.database.DatabaseOpenHelperProvider;
import com.yandex.mobile.ads.common.InitializationListener;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;
import java.util.Map;

import alnera.ru.data.repository.config.ConfigRepositoryImpl;

import nsk.ads.sdk.library.adsmanagment.MainAdsManager;

import okhttp3.logging.HttpLoggingInterceptor;

import ru.alnera.ads.ad.loaders.ima.ImaLoader;

import tv.alnera.vitrinaevents.rumAnalytics.RumAnalyticsReporter;
import tv.alnera.vitrinaevents.vitrinaAnalytics.VitrinaTv;

public final class CallbackDispatcher implements ViewUpdateCallback, Function, DatabaseOpenHelperProvider, DrmSessionManager.DrmSessionReference, InitializationListener, AutoCloser.Watch, ListenerSet.IterationFinishedEvent, Id3Decoder.FramePredicate, HlsExtractorFactory, ContentProgressProvider, Bundleable.Creator, Predicate, HttpLoggingInterceptor.Logger, PlaybackStatsListener.Callback, Cancelable, HistogramFilter, BitmapFactoryImageDecoder.BitmapDecoder, androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate, FlowableOnSubscribe {
    // Selects which body runs in the callbacks that share one method.
    public final int type;

    public CallbackDispatcher(int type) {
        this.type = type;
    }

    /**
     * Ignores type and passes the animator and view straight through to MultiViewUpdateListener.c.
     */
    @Override // valvovia.material.ViewUpdateCallback
    public final void updateView(ValueAnimator valueAnimator, View view) {
        MultiViewUpdateListener.c(valueAnimator, view);
    }

    /**
     * Types 1 and 2 read the advertising id and the limit-ad-tracking flag from a
     * GoogleAdvertisingClientInfo, and type 22 reads a Param name. Every other type, 0 included,
     * reaches the default, where obj must be a Param or the cast throws ClassCastException. For
     * example, an instance made with type 12 for test lands here in Report.a.
     */
    @Override // com.smaato.sdk.core.util.fi.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1:
                return ((GoogleAdvertisingClientInfo) obj).getAdvertisingId();
            case 2:
                return ((GoogleAdvertisingClientInfo) obj).isLimitAdTrackingEnabled();
            case 22:
                return ((Param) obj).getName();
            default:
                return Report.a((Param) obj);
        }
    }

    /**
     * Ignores type and only delegates to CpuUsageHistogramReporter.NoOp.a.
     */
    @Override // com.yandex.div.histogram.util.Cancelable
    public final void cancel() {
        CpuUsageHistogramReporter.NoOp.a();
    }

    /**
     * Ignores type and hands all seven arguments, in the same order, to
     * MediaParserHlsMediaChunkExtractor.a.
     */
    @Override // androidx.media3.exoplayer.hls.HlsExtractorFactory
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) {
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    /**
     * The argument order flips here: length goes first and the byte array second.
     */
    @Override // androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.BitmapDecoder
    public final Bitmap decode(byte[] data, int length) {
        return BitmapFactoryImageDecoder.Factory.a(length, data);
    }

    /**
     * Type 8 sends the five ints to the exoplayer2 Id3Decoder predicate. Every other type sends
     * the same five ints, in the same order, to the media3 one, so this single method serves both
     * FramePredicate interfaces.
     */
    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        switch (this.type) {
            case 8:
                return Id3Decoder.a(first, second, third, fourth, fifth);
            default:
                return androidx.media3.extractor.metadata.id3.Id3Decoder.a(first, second, third, fourth, fifth);
        }
    }

    /**
     * The result type depends on type alone: 11 gives audio attributes, 15 selector parameters, 16
     * a selector override and 17 a track-selection override. Any other type goes through
     * TrackSelectionParameters.fromBundle.
     */
    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 11:
                return AudioAttributes.a(bundle);
            case 15:
                return DefaultTrackSelector.Parameters.a(bundle);
            case 16:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
            case 17:
                return TrackSelectionOverride.a(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }

    /**
     * Ignores type; the progress comes from the static ImaLoader.provideContentProgress.
     */
    @Override // com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
    public final VideoProgressUpdate getContentProgress() {
        return ImaLoader.provideContentProgress();
    }

    /**
     * Ignores type and reports whatever AutoCloser.a returns as the watch reading in milliseconds.
     */
    @Override // androidx.room.support.AutoCloser.Watch
    public final long getMillis() {
        return AutoCloser.a();
    }

    /**
     * Casts each listener to AnalyticsListener before passing it, with the flag set, to
     * DefaultAnalyticsCollector.i. A listener of another type throws ClassCastException.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.i((AnalyticsListener) obj, flagSet);
    }

    /**
     * Each log line from the interceptor goes unchanged to RumAnalyticsReporter.logHttpMessage.
     */
    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public final void log(String message) {
        RumAnalyticsReporter.logHttpMessage(message);
    }

    /**
     * Ignores type and calls MainAdsManager.onYandexAdsInitialized when the ads SDK reports
     * completion.
     */
    @Override // com.yandex.mobile.ads.common.InitializationListener
    public final void onInitializationCompleted() {
        MainAdsManager.onYandexAdsInitialized();
    }

    /**
     * Forwards each stats update, together with its event time, to
     * VitrinaTv.onPlaybackStatsUpdate.
     */
    @Override // com.google.android.exoplayer2.analytics.PlaybackStatsListener.Callback
    public final void onPlaybackStatsReady(AnalyticsListener.EventTime eventTime, PlaybackStats playbackStats) {
        VitrinaTv.onPlaybackStatsUpdate(eventTime, playbackStats);
    }

    /**
     * Ignores type and lets DivStorageComponent.Companion.a build the helper from all five
     * arguments.
     */
    @Override // com.yandex.div.storage.database.DatabaseOpenHelperProvider
    public final DatabaseOpenHelper provide(Context context, String name, int version, DatabaseOpenHelper.CreateCallback createCallback, DatabaseOpenHelper.UpgradeCallback upgradeCallback) {
        return DivStorageComponent.Companion.a(context, name, version, createCallback, upgradeCallback);
    }

    /**
     * Each subscriber's emitter goes to ConfigRepositoryImpl.acceptChannelsPatternsEmitter, so
     * what gets emitted, and when, is decided there.
     */
    @Override // io.reactivex.FlowableOnSubscribe
    public final void subscribe(FlowableEmitter flowableEmitter) {
        ConfigRepositoryImpl.acceptChannelsPatternsEmitter(flowableEmitter);
    }

    /**
     * Calls a static release, so the result is the same whichever instance is released.
     */
    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        valvovia.drm.DrmSessionHelper.release();
    }

    /**
     * Type 25 checks the histogram name with HistogramFilter.Companion.a, and every other type
     * uses Companion.b. The boolean result is returned as is.
     */
    @Override // com.yandex.div.histogram.HistogramFilter
    public final boolean report(String histogramName) {
        switch (this.type) {
            case 25:
                return HistogramFilter.Companion.a(histogramName);
            default:
                return HistogramFilter.Companion.b(histogramName);
        }
    }

    /**
     * Types 12 and 13 test an AdMarkup through UbCache.a or UbCommonInterface.e, and type 19 tests
     * a Map. Any other type expects a Param for Report.b, so an instance made with type 1 for
     * apply needs a Param here.
     */
    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 12:
                return UbCache.a((AdMarkup) obj);
            case 13:
                return UbCommonInterface.e((AdMarkup) obj);
            case 19:
                return ExpirationBasedDnsResourceCache.b((Map) obj);
            default:
                return Report.b((Param) obj);
        }
    }
}

/*
 * Implements fourteen callback interfaces from several libraries in one class, each method
 * delegating to a single other call. Some methods ignore all state and always reach a fixed
 * target. extract, fromExoPlayerBundle, fromBundle, isValid and onApplyWindowInsets switch on the
 * index set at construction. Each switching method reads its own set of indices and sends any
 * other value to its default, so one index means different things per method. For example, index 5
 * selects TrackGroup in fromExoPlayerBundle but falls to FirebaseCommonRegistrar.a in extract.
 */
package valvovia.validation;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.tapjoy.TJActivity;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivWrapContentSizeConstraintSizeJsonParser;
import com.yandex.div2.IndexDestinationJsonParser;
import com.yandex.div2.OffsetDestinationJsonParser;
import com.yandex.mobile.ads.impl.b52;
import com.yandex.mobile.ads.impl.bp;
import com.yandex.mobile.ads.impl.bz;
import com.yandex.mobile.ads.impl.c71;
import com.yandex.mobile.ads.impl.dn;
import com.yandex.mobile.ads.impl.dn1;
import com.yandex.mobile.ads.impl.ec0;
import com.yandex.mobile.ads.impl.ev;
import com.yandex.mobile.ads.impl.f40;
import com.yandex.mobile.ads.impl.fd0;
import com.yandex.mobile.ads.impl.fw0;
import com.yandex.mobile.ads.impl.ig;
import com.yandex.mobile.ads.impl.j3;
import com.yandex.mobile.ads.impl.jm;
import com.yandex.mobile.ads.impl.ld;
import com.yandex.mobile.ads.impl.po1;
import com.yandex.mobile.ads.impl.rr0;
import com.yandex.mobile.ads.impl.uv;
import com.yandex.mobile.ads.impl.wr0;
import com.yandex.mobile.ads.impl.yb0;
import valvovia.preview.PreviewSurfaceFactory;
import valvovia.sampling.SampleSink;
import valvovia.yandexads.ComponentReleaser;
import valvovia.yandexads.TextFormatter;
import valvovia.trackselection.TrackInvalidationHelper;

public final class IndexedMediaDispatcher implements ValueValidator, ProgressiveMediaExtractor.Factory, Consumer, Bundleable.Creator, TrackSelector.InvalidationListener, DebugViewProvider, LibraryVersionComponent.VersionExtractor, Function, OnApplyWindowInsetsListener, jm.a_2, bp, wr0.b_2, dn, f40.b_2 {
    // Selects which delegate the shared implementations forward to.
    public final int index;

    /**
     * Any int is accepted; every switching method has a default, so no index leaves a method
     * without a branch.
     */
    public IndexedMediaDispatcher(int i) {
        this.index = i;
    }

    @Override // com.yandex.mobile.ads.impl.bp
    public View.OnClickListener a(ig igVar, rr0 rr0Var, j3 j3Var, c71 c71Var, po1 po1Var, ec0 ec0Var) {
        return bp.a_2.b(igVar, rr0Var, j3Var, c71Var, po1Var, ec0Var);
    }

    @Override // com.yandex.mobile.ads.impl.dn
    public String a(uv uvVar) {
        return TextFormatter.format(uvVar);
    }

    @Override // com.yandex.mobile.ads.impl.f40.b_2
    public void a(Object obj, yb0 yb0Var) {
        bz.w((ld) obj, yb0Var);
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public void accept(Object obj) {
        SampleQueue.a((SampleSink) obj);
    }

    @Override // com.smaato.sdk.core.util.fi.Function
    public Object apply(Object obj) {
        return FunctionUtils.c(obj);
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        int i = this.index;
        Context context = (Context) obj;
        switch (i) {
            case 11:
                return FirebaseCommonRegistrar.c(context);
            case 12:
                return FirebaseCommonRegistrar.b(context);
            case 13:
                return FirebaseCommonRegistrar.d(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    @Override
    public Bundleable fromExoPlayerBundle(Bundle bundle) {
        switch (this.index) {
            case 5:
                return TrackGroup.a(bundle);
            case 6:
                return TrackGroupArray.a(bundle);
            case 8:
                return AdPlaybackState.a(bundle);
            default:
                return AdPlaybackState.AdGroup.a(bundle);
        }
    }

    @Override
    public jm fromBundle(Bundle bundle) {
        switch (this.index) {
            case 17:
                return b52.b_2.b(bundle);
            case 18:
                return b52.d_2.b(bundle);
            case 22:
                return dn1.c(bundle);
            case 23:
                return ev.b(bundle);
            case 26:
                return fw0.b(bundle);
            case 27:
                return fw0.b_2.b(bundle);
            case 28:
                return fw0.e_2.b(bundle);
            default:
                return fw0.h_2.b(bundle);
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public final void onRendererCapabilitiesChanged(Renderer renderer) {
        TrackInvalidationHelper.invalidateForRenderer(this, renderer);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated() {
        DownloadHelper.b();
    }

    @Override
    public final void release() {
        ComponentReleaser.release();
    }

    @Override // com.google.android.exoplayer2.util.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        return PreviewSurfaceFactory.createSurfaceView(i, i2);
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        int i = this.index;
        Long l = (Long) obj;
        switch (i) {
            case 0:
                return DivWrapContentSizeConstraintSizeJsonParser.a(l);
            case 1:
                return IndexDestinationJsonParser.a(l);
            default:
                return OffsetDestinationJsonParser.a(l);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.index) {
            case 16:
                return TJActivity.a(view, windowInsetsCompat);
            default:
                return fd0.b(view, windowInsetsCompat);
        }
    }
}

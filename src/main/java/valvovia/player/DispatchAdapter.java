/*
 * Gathers many unrelated single-method callbacks into one object, so one instance can be passed
 * wherever any of the implemented interfaces is expected. The int given at construction never
 * changes. The five methods that switch on it each pick one of several static helpers or
 * constructors. The other methods ignore it and always make the same call. A number only makes
 * sense for the interface whose switch lists it: for example, 17 selects the dynamic card height
 * calculator, but createExtractors treats 17 as its default and returns the plain MP4 set.
 */
package valvovia.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.StarRating;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.ListenerSet;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.core.DivViewConfig;
import com.yandex.div.internal.widget.tabs.DynamicCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;
import com.yandex.div.internal.widget.tabs.MaxCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout;
import com.yandex.mobile.ads.mediation.mintegral.mii;
import com.yandex.mobile.ads.mediation.mytarget.mti;

import java.util.Map;

import valvovia.div.DivViewConfigDefaults;
import valvovia.extractor.ExtractorHelper;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebView;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebViewFragment;

public final class DispatchAdapter implements Bundleable.Creator, ListenerSet.Event, ExtractorsFactory, Id3Decoder.FramePredicate, ShapeAppearanceModel.CornerSizeUnaryOperator, HeightCalculatorFactory, com.yandex.mobile.ads.mediation.mintegral.h_2, OnApplyWindowInsetsListener, INativeTokenGeneratorListener, DivPreloader.Callback, DivViewConfig, com.yandex.mobile.ads.mediation.mytarget.g_2 {
    // Selects which implementation the dispatching methods use.
    public final int type;

    /**
     * No range check is made, so any int is accepted and an unlisted value falls to each switch's
     * default branch.
     */
    public DispatchAdapter(int i) {
        this.type = i;
    }

    @Override
    public View a(Context context) {
        // Types 19 and 20 each take their own mii helper, and every other value, including 0,
        // takes the mti helper.
        switch (this.type) {
            case 19:
                return mii.d(context);
            case 20:
                return mii.c(context);
            default:
                return mti.b(context);
        }
    }

    @Override
    public CornerSize apply(CornerSize size) {
        return MaskableFrameLayout.a(size);
    }

    @Override
    public Extractor[] createExtractors() {
        // Type 14 yields the MP3 extractor set and 23 the fragmented MP4 one; any other value
        // returns the plain MP4 set, so an instance built for an unrelated interface still
        // produces extractors here.
        switch (this.type) {
            case 14:
                return Mp3Extractor.a();
            case 23:
                return FragmentedMp4Extractor.a();
            default:
                return Mp4Extractor.b();
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Hands this adapter, the uri and the map to ExtractorHelper, so the result comes from
        // that helper rather than from the switch above.
        return ExtractorHelper.createExtractors(this, uri, map);
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // All five arguments pass unchanged to the Mp3Extractor predicate, whatever the type.
        return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
    }

    @Override
    public void finish(boolean value) {
        DivPreloader.a(value);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Types 0, 1 and 3 through 13 each restore one media3 object from the bundle, and every
        // other value reads the bundle back as a Cue. A number that does not match how the bundle
        // was written therefore decodes it with the wrong reader.
        switch (this.type) {
            case 0:
                return Player.PositionInfo.a(bundle);
            case 1:
                return Rating.a(bundle);
            case 3:
                return StarRating.b(bundle);
            case 4:
                return ThumbRating.b(bundle);
            case 5:
                return Timeline.a(bundle);
            case 6:
                return Timeline.Period.a(bundle);
            case 7:
                return Timeline.Window.a(bundle);
            case 8:
                return TrackGroup.a(bundle);
            case 9:
                return TrackSelectionOverride.a(bundle);
            case 10:
                return TrackSelectionParameters.fromBundle(bundle);
            case 11:
                return Tracks.a(bundle);
            case 12:
                return Tracks.Group.a(bundle);
            case 13:
                return VideoSize.a(bundle);
            default:
                return Cue.a(bundle);
        }
    }

    @Override
    public ViewPagerFixedSizeLayout.HeightCalculator getCardHeightCalculator(ViewGroup group, HeightCalculatorFactory.MeasureTabHeightFn measureTabHeight, HeightCalculatorFactory.GetTabCountFn getTabCount) {
        // Type 17 builds a DynamicCardHeightCalculator and any other value a
        // MaxCardHeightCalculator. A new calculator is created on every call, from the same three
        // arguments.
        switch (this.type) {
            case 17:
                return new DynamicCardHeightCalculator(group, measureTabHeight, getTabCount);
            default:
                return new MaxCardHeightCalculator(group, measureTabHeight, getTabCount);
        }
    }

    @Override
    public int getLogCardScrollSignificantThreshold() {
        // Delegates to DivViewConfigDefaults with this instance as the argument; type plays no
        // part.
        return DivViewConfigDefaults.getLogCardScrollSignificantThreshold(this);
    }

    /**
     * Whatever the type, casts the event target to Player.Listener and reports the first rendered
     * frame; an object that is not a listener throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public boolean isContextMenuEnabled() {
        return DivViewConfigDefaults.isContextMenuEnabled();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Type 21 routes to the YooMoneyWebView handler and every other value to the
        // YooMoneyWebViewFragment one. Both receive the view and insets unchanged, and their
        // result is returned as it is.
        switch (this.type) {
            case 21:
                return YooMoneyWebView.handleWindowInsets(view, insets);
            default:
                return YooMoneyWebViewFragment.handleWindowInsets(view, insets);
        }
    }

    @Override
    public void onReady(String str) {
        // The token string goes straight to InMemoryTokenStorage, with no null or empty check
        // here.
        InMemoryTokenStorage.a(str);
    }
}

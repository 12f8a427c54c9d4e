/*
 * Implements g_2, ExtractorsFactory, HlsExtractorFactory, CheckedFunction, FunctionWithThrowable,
 * Wn and s6 in one class. Each method forwards its arguments to a static method elsewhere and
 * returns that result. Only the two-JSONObject method and apply read the kind field. The view,
 * throwable and extractor methods behave the same for every instance, so one class can serve as
 * each of these callbacks.
 */
package valvovia.yy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.yandex.mobile.ads.mediation.bigoads.g_2;
import com.yandex.mobile.ads.mediation.bigoads.z_2;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.E2;
import io.appmetrica.analytics.impl.Fm;
import io.appmetrica.analytics.impl.Tn;
import io.appmetrica.analytics.impl.Un;
import io.appmetrica.analytics.impl.Wn;
import io.appmetrica.analytics.impl.j2;
import io.appmetrica.analytics.impl.s6;

import java.util.List;
import java.util.Map;

import valvovia.vf.ExtractorHelper;

import org.json.JSONObject;

// Shared implementation of several single-method interfaces; kind selects the behaviour where it varies.
public final class ExtractorAdapter implements g_2, ExtractorsFactory, HlsExtractorFactory, CheckedFunction, FunctionWithThrowable, Wn, s6 {
    /**
     * Read only by the two-JSONObject method and by apply. Those switches test for 3, 4 and 6, and
     * every other value takes their default branch.
     */
    public final int kind;

    public ExtractorAdapter(int i) {
        this.kind = i;
    }

    @Override // com.yandex.mobile.ads.mediation.bigoads.g_2
    public final View a(Context context) {
        return z_2.b(context);
    }

    @Override // io.appmetrica.analytics.impl.Wn
    public final JSONObject a(JSONObject jSONObject, JSONObject jSONObject2) {
        // Kind 6 goes to Tn, and every other kind goes to Un, including 3 and 4, which apply
        // treats specially.
        switch (this.kind) {
            case 6:
                return Tn.a(jSONObject, jSONObject2);
            default:
                return Un.a(jSONObject, jSONObject2);
        }
    }

    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public final boolean a(Throwable th) {
        return j2.a(th);
    }

    @Override // com.smaato.sdk.video.fi.CheckedFunction
    public final Object apply(Object obj) {
        // Kind 3 hands the object to CheckedFunctionUtils as is, and kind 4 needs an
        // ActivityManager. Every other kind, 6 included, needs an Activity, so an argument of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            case 3:
                return CheckedFunctionUtils.c(obj);
            case 4:
                return E2.c((ActivityManager) obj);
            default:
                return Fm.b((Activity) obj);
        }
    }

    @Override // com.google.android.exoplayer2.source.hls.HlsExtractorFactory
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) {
        // Ignores kind and forwards all seven arguments unchanged to
        // MediaParserHlsMediaChunkExtractor.a, returning the extractor it gives back.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Returns whatever array FlvExtractor.a produces, regardless of kind.
        return FlvExtractor.a();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Delegates to ExtractorHelper with this instance as the first argument, so the helper
        // receives the factory itself along with the URI and the map.
        return ExtractorHelper.createExtractors(this, uri, map);
    }
}

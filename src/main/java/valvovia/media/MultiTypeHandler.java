/*
 * One class serves several unrelated library interfaces, and the int kind fixed at construction
 * chooses which static helper the switch-based methods call. parse picks a crash-report JSON
 * reader, apply picks a string or ad-object conversion, and the no-argument createExtractors picks
 * an extractor array. The view, bundle, URI-extractor and retry methods ignore kind. An instance
 * is therefore meaningful only for methods whose cases include its kind; every other switch sends
 * it to its default branch.
 */
package valvovia.media;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.media3.common.Bundleable;
import androidx.media3.common.text.CueGroup;

import com.applovin.impl.y4;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;
import com.yandex.mobile.ads.mediation.nativeads.vua;
import com.yandex.mobile.ads.mediation.vungle.c_2;

import java.net.URL;
import java.util.Map;

import valvovia.extractor.ExtractorHelper;
import valvovia.json.TypeAdapter2;
import valvovia.transport.HttpRequest;
import valvovia.transport.HttpResponse;

public final class MultiTypeHandler
    implements Bundleable.Creator,
               RetryStrategy,
               ExtractorsFactory,
               CheckedFunction,
               c_2,
               Function,
               TypeAdapter2
{
  // Selects which behaviour the implemented methods perform.
  public final int kind;

  /**
   * kind is stored without a range check; a value no switch lists, such as 0 or 99, takes each
   * switch's default branch.
   */
  public MultiTypeHandler(int kind)
  {
    this.kind = kind;
  }

  @Override // c_2
  public View a(Context context)
  {
    return vua.b(context);
  }

  @Override // TypeAdapter2
  public Object parse(JsonReader jsonReader)
  {
    Object result;
    // Kinds 24 to 28 each select a different CrashlyticsReportJsonTransform reader; any other kind
    // uses f, so kind 26 reads with d while kind 3 or 30 reads with f.
    switch (kind) {
      case 24:
        result = CrashlyticsReportJsonTransform.c(jsonReader);
        break;
      case 25:
        result = CrashlyticsReportJsonTransform.b(jsonReader);
        break;
      case 26:
        result = CrashlyticsReportJsonTransform.d(jsonReader);
        break;
      case 27:
        result = CrashlyticsReportJsonTransform.h(jsonReader);
        break;
      case 28:
        result = CrashlyticsReportJsonTransform.i(jsonReader);
        break;
      default:
        result = CrashlyticsReportJsonTransform.f(jsonReader);
        break;
    }
    return result;
  }

  @Override // androidx.arch.core.util.Function, com.smaato.sdk.video.fi.CheckedFunction
  public Object apply(Object object)
  {
    // The cast must match the kind: kinds 3 to 10 need a String, and 12 to 17 plus the default
    // need a y4, otherwise a ClassCastException is thrown. Kind 11 has no case and so takes the y4
    // default. Kinds 6 and 7 parse numbers, e.g. "2.5" gives Float 2.5 and "42" gives Integer 42,
    // and non-numeric text throws NumberFormatException.
    switch (kind) {
      case 3:
        return CompanionAdsParser.c((String) object);
      case 4:
        return MediaFileParser.d((String) object);
      case 5:
        return RegistryXmlParser.b((String) object);
      case 6:
        return Float.valueOf((String) object);
      case 7:
        return Integer.valueOf((String) object);
      case 8:
        return RegistryXmlParser.a((String) object);
      case 9:
        return StaticResourceParser.b((String) object);
      case 10:
        return TrackingParser.a((String) object);
      case 12:
        return com.applovin.impl.sdk.ad.b_2.O((y4) object);
      case 13:
        return com.applovin.impl.sdk.ad.b_2.J((y4) object);
      case 14:
        return com.applovin.impl.sdk.ad.b_2.P((y4) object);
      case 15:
        return com.applovin.impl.sdk.ad.b_2.I((y4) object);
      case 16:
        return com.applovin.impl.sdk.ad.b_2.B((y4) object);
      case 17:
        return com.applovin.impl.sdk.ad.b_2.u((y4) object);
      default:
        return com.applovin.impl.sdk.ad.b_2.z((y4) object);
    }
  }

  @Override // ExtractorsFactory
  public Extractor[] createExtractors()
  {
    Extractor[] extractorArr;
    // Kinds 2 and 19 to 22 pick the Ogg, AC-3, AC-4, ADTS or PS extractors; every other kind,
    // including the apply and parse kinds, gets TsExtractor's array.
    switch (kind) {
      case 2:
        extractorArr = OggExtractor.a();
        break;
      case 19:
        extractorArr = Ac3Extractor.a();
        break;
      case 20:
        extractorArr = Ac4Extractor.a();
        break;
      case 21:
        extractorArr = AdtsExtractor.a();
        break;
      case 22:
        extractorArr = PsExtractor.a();
        break;
      default:
        extractorArr = TsExtractor.a();
        break;
    }
    return extractorArr;
  }

  @Override // ExtractorsFactory
  public Extractor[] createExtractors(Uri uri, Map map)
  {
    Extractor[] extractorArr;
    // The switch has only a default, so kind never changes the path; this instance is passed to
    // ExtractorHelper along with the uri and map.
    switch (kind) {
      default:
        extractorArr = ExtractorHelper.createExtractors(this, uri, map);
        break;
    }
    return extractorArr;
  }

  @Override // androidx.media3.common.Bundleable.Creator
  public Bundleable fromBundle(Bundle bundle)
  {
    return CueGroup.a(bundle);
  }

  @Override // RetryStrategy
  public Object shouldRetry(Object object, Object object2)
  {
    // Both arguments are cast, so they must be an HttpRequest and an HttpResponse. A response with
    // a redirect URL yields a new request to that URL carrying the original body and API key;
    // without one the result stays null. For example, a request to A answered with a redirect to B
    // returns a request to B with A's body and key.
    Object shouldRetry = null;
    HttpRequest httpRequest = (HttpRequest) object;
    HttpResponse httpResponse = (HttpResponse) object2;
    URL url = httpResponse.redirectUrl;
    if (url != null) {
      Logging.d("CctTransportBackend", "Following redirect to: %s", url);
      BatchedLogRequest batchedLogRequest = httpRequest.requestBody;
      String str = httpRequest.apiKey;
      URL url2 = httpResponse.redirectUrl;
      shouldRetry = new HttpRequest(url2, batchedLogRequest, str);
    }
    return shouldRetry;
  }
}

/*
 * Static helpers that yield w70 arrays: a new empty array, or factory.a()'s result with the Uri
 * and map ignored.
 */
package valvovia.yandexads;

import android.net.Uri;

import com.yandex.mobile.ads.impl.a80;
import com.yandex.mobile.ads.impl.w70;

import java.util.Map;

public abstract class ExtractorFactory {

    public static w70[] emptyExtractors() {
        return new w70[0];
    }

    public static w70[] createExtractors(final a80 factory, final Uri uri, final Map map) {
        return factory.a();
    }
}

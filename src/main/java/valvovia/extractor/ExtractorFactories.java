/*
 * Static helpers that produce Extractor arrays.
 */
package valvovia.extractor;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import java.util.Map;

public abstract class ExtractorFactories {

    /**
     * uri and responseHeaders are ignored; the result depends only on extractorsFactory.
     */
    public static Extractor[] createExtractors(
            ExtractorsFactory extractorsFactory, Uri uri, Map responseHeaders) {
        return extractorsFactory.createExtractors_2();
    }

    public static Extractor[] emptyExtractors() {
        // A fresh zero-length array is made on every call.
        return new Extractor[0];
    }
}

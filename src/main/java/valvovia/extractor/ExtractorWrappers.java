/*
 * Returns the given extractor itself, unwrapped, so null yields null.
 */
package valvovia.extractor;

import androidx.media3.extractor.Extractor;

public abstract class ExtractorWrappers {

    public static Extractor passThrough(Extractor extractor) {
        return extractor;
    }
}

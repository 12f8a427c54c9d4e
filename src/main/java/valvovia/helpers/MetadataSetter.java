/*
 * Declares a single method that applies an untyped value to a MediaMetadataRetriever.
 */
package valvovia.helpers;

import android.media.MediaMetadataRetriever;

public interface MetadataSetter {
    void setMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}

/*
 * Thin @DoNotInline wrappers that read a MediaBrowser item's description and its flags directly
 * from the platform object.
 */
package valvovia.media2;

import android.media.MediaDescription;
import android.media.browse.MediaBrowser;

import androidx.annotation.DoNotInline;

public abstract class MediaItemApi21 {
    @DoNotInline
    public static MediaDescription getMediaDescription(MediaBrowser.MediaItem item) {
        return item.getDescription();
    }

    @DoNotInline
    public static int getItemFlags(MediaBrowser.MediaItem item) {
        return item.getFlags();
    }
}

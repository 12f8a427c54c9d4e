/*
 * Builds a CMCD configuration for a media item, using a fresh random UUID as the session ID on
 * every call and the item's mediaId as the content ID.
 */
package valvovia.playback;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import java.util.UUID;

public abstract class CmcdConfigurations {
    public static CmcdConfiguration createDefaultConfiguration(MediaItem mediaItem) {
        String cid;
        String uuid = UUID.randomUUID().toString();
        if (mediaItem.mediaId != null) {
            cid = mediaItem.mediaId;
        } else {
            cid = "";
        }
        return new CmcdConfiguration(uuid, cid, new androidx.media3.exoplayer.upstream.b_2());
    }
}

/*
 * Adapts the Media3 CMCD factory interface by passing each media item to
 * CmcdConfigurations.createDefaultConfiguration and returning that result unchanged.
 */
package valvovia.playback;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

public final class CmcdConfigurationFactory implements CmcdConfiguration.Factory {
    @Override
    public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
        return CmcdConfigurations.createDefaultConfiguration(mediaItem);
    }
}

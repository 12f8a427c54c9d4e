/*
 * Returns fixed answers for a CMCD request config without reading either argument: every key is
 * allowed, the integer result is always Integer.MIN_VALUE + 1, and custom headers are always an
 * empty multimap.
 */
package valvovia.playback;

import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import com.google.common.collect.ImmutableListMultimap;

public abstract class CmcdRequestConfigs {
    public static boolean isKeyAllowed(CmcdConfiguration.RequestConfig requestConfig, String key) {
        return true;
    }

    public static int getUnsetIntValue(CmcdConfiguration.RequestConfig requestConfig, int value) {
        return -2147483647;
    }

    public static ImmutableListMultimap getCustomHeaders(CmcdConfiguration.RequestConfig requestConfig) {
        return ImmutableListMultimap.of();
    }
}

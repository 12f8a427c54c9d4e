/*
 * Supplies the Media3 unset-time sentinel, Long.MIN_VALUE + 1, and ignores the meter argument.
 */
package valvovia.playback;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

public abstract class BandwidthMeterUtil {
    
    public static long getTimeUnset(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}

/*
 * Wraps an Android Spatializer to answer whether a media3 audio Format with given AudioAttributes
 * can be spatialized. It also records, once, whether the device reports any immersive audio level.
 */
package valvovia.trackselection;

import android.media.AudioFormat;
import android.media.Spatializer;
import android.os.Handler;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;

public final class SpatializerCapabilities {

    public Handler handler;
    public final boolean immersiveSupported;

    public SpatializerStateListener spatializerListener;
    public final Spatializer spatializer;

    public SpatializerCapabilities(Spatializer spatializer) {
        this.spatializer = spatializer;
        // Read only here, so a later change in the device's immersive level is not reflected.
        this.immersiveSupported = spatializer.getImmersiveAudioLevel() != 0;
    }

    public final boolean canSpatialize(Format format, AudioAttributes audioAttributes) {
        int channelCount = format.channelCount;
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            // An E-AC3-JOC format reporting 16 channels is checked as 12, while any other count,
            // such as 6, is kept.
            channelCount = format.channelCount == 16 ? 12 : format.channelCount;
        }
        AudioFormat.Builder encoding = new AudioFormat.Builder().setEncoding(2);
        encoding.setChannelMask(Util.getAudioTrackChannelConfig(channelCount));
        // A sample rate of -1 is left off the builder, so the built AudioFormat carries no
        // explicit rate.
        if (format.sampleRate != -1) {
            encoding.setSampleRate(format.sampleRate);
        }
        return this.spatializer.canBeSpatialized(audioAttributes.getAudioAttributesV21().audioAttributes, encoding.build());
    }
}

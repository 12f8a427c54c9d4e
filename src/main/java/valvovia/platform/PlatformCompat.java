/*
 * Static wrappers around Android graphics, audio and view-inspector APIs, each forwarding its
 * arguments to a single platform call, except the empty doNothing.
 */
package valvovia.platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.inspector.PropertyMapper;

import valvovia.audio.AudioFormatDefaults;

public abstract class PlatformCompat {

    /**
     * The returned int is the id PropertyMapper assigns to the backgroundTint property, which a
     * PropertyReader later uses when writing that property's value.
     */
    public static int mapBackgroundTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("backgroundTint", attributeId);
    }

    public static void allowCapture(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static boolean isDirectPlaybackSupported(AudioFormat audioFormat) {
        // Support is checked against the shared AudioFormatDefaults.attributes, not
        // caller-supplied attributes.
        return AudioTrack.isDirectPlaybackSupported(audioFormat, AudioFormatDefaults.attributes);
    }

    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean offloaded) {
        builder.setOffloadedPlayback(offloaded);
    }

    public static void doNothing() {
    }
}

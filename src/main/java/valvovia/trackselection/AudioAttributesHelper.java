/*
 * Two static setters on an AudioAttributes.Builder: one fixes spatialization behavior to NEVER,
 * the other passes the caller's value through unchanged.
 */
package valvovia.trackselection;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatializationBehaviorNever(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
    }

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int i) {
        builder.setSpatializationBehavior(i);
    }
}

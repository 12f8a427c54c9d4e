/*
 * Static wrappers around platform APIs from API level 26 that build notification channels and
 * audio-focus request builders and set text justification.
 */
package valvovia.callbacks11;

import android.app.NotificationChannel;
import android.media.AudioFocusRequest;
import android.text.StaticLayout;

public abstract class PlatformCompat {
    /**
     * Parameters are reordered relative to the NotificationChannel constructor, which takes id,
     * name, importance.
     */
    public static NotificationChannel createNotificationChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // The focus gain type is fixed at 2, and callers cannot choose another through this
        // method.
        return new AudioFocusRequest.Builder(2);
    }

    public static void setJustification(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    public static void noOp() {
    }
}

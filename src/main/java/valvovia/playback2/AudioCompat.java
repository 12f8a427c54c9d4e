/*
 * Gathers one-line static wrappers around Android audio, icon and permission calls. Each takes its
 * target object as a parameter and forwards to the platform method.
 */
package valvovia.playback2;

import android.app.Activity;
import android.graphics.drawable.Icon;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.PlaybackParams;

public abstract class AudioCompat {
    public static void allowDefaultParams(PlaybackParams params) {
        params.allowDefaults();
    }

    /**
     * Arguments come length first, then data, the reverse of Icon.createWithData. The icon reads
     * from offset 0 up to length, so length must not exceed data.length.
     */
    public static Icon createIconFromBytes(int length, byte[] data) {
        return Icon.createWithData(data, 0, length);
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static void noOp() {
    }

    public static void requestPermissions(Activity activity, String[] strArr) {
        // The fixed request code 12345 is the value the activity's onRequestPermissionsResult
        // receives, so result handling must compare against that same number.
        activity.requestPermissions(strArr, 12345);
    }

    public static void setPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static PlaybackParams withFallbackMode(PlaybackParams params) {
        return params.setAudioFallbackMode(2);
    }

    public static AudioTrack.Builder withTransferMode(AudioTrack.Builder builder) {
        return builder.setTransferMode(1);
    }
}

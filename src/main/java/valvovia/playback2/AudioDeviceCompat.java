/*
 * Tests whether an audio device array holds an output of certain type codes, with more codes
 * admitted on newer SDK levels. Also registers a device callback on an AudioManager with the given
 * handler.
 */
package valvovia.playback2;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.DoNotInline;
import androidx.media3.common.util.Util;

public abstract class AudioDeviceCompat {
    @DoNotInline
    public static boolean hasWearOutputDevice(Context context, AudioDeviceInfo[] audioDeviceInfoArr) {
        // On any device that is not Wear, the check passes at once without looking at the array.
        if (!Util.isWear(context)) {
            return true;
        }
        // The first device with a matching type ends the loop with true. An empty array, or one
        // with no match, returns false on Wear.
        for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
            if (audioDeviceInfo.getType() == 8 || audioDeviceInfo.getType() == 5 || audioDeviceInfo.getType() == 6 || audioDeviceInfo.getType() == 11 || audioDeviceInfo.getType() == 4 || audioDeviceInfo.getType() == 3) {
                return true;
            }
            // Each further type code counts only when SDK_INT is at least the level in its own
            // test.
            int i = Util.SDK_INT;
            if (i >= 26 && audioDeviceInfo.getType() == 22) {
                return true;
            }
            if (i >= 28 && audioDeviceInfo.getType() == 23) {
                return true;
            }
            if (i >= 31 && (audioDeviceInfo.getType() == 26 || audioDeviceInfo.getType() == 27)) {
                return true;
            }
            if (i >= 33 && audioDeviceInfo.getType() == 30) {
                return true;
            }
        }
        return false;
    }

    @DoNotInline
    public static void registerDeviceCallback(AudioManager audioManager, AudioDeviceCallback audioDeviceCallback, Handler handler) {
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, handler);
    }
}

/*
 * A ContentObserver that, on each change it is told of, rereads the music stream volume. It calls
 * the listener only when that volume differs from the last one seen, and the first comparison is
 * against the volume read in the constructor.
 */
package alnera.ru.ctv.Services;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Watches the system settings and tells the player when the media volume changes.
 */
public class SoundObserver extends ContentObserver {

    public interface ISoundChange {
        void onSoundChange();
    }

    private final AudioManager audioManager;
    private int previousVolume;
    private ISoundChange iSoundChange;

    public SoundObserver(Context context, Handler handler) {
        super(handler);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setiSoundChange(ISoundChange iSoundChange) {
        this.iSoundChange = iSoundChange;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Changes that leave the music volume as it was, such as a ringer volume change, stop
        // here.
        if (volume != previousVolume) {
            // Updated even with no listener, so a listener set later hears only about later
            // changes.
            previousVolume = volume;
            if (iSoundChange != null) {
                iSoundChange.onSoundChange();
            }
        }
    }
}

/*
 * Reports player actions to analytics: program guide and notification use, sound mode, casting,
 * problem reports, swipe and scale gestures, quality, blocking, picture-in-picture, crop mode and
 * pause.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;

public interface BasePlayerEvents {
    void reportPlayerEpgEvent();

    void reportEpgNotificationEvent();

    void reportSoundMode(boolean isEnable);

    void reportChromecast();

    void reportProblem(@NotNull Report report);

    /**
     * Takes no argument, while BaseSettingsEvents has a boolean overload of the same name; a class
     * implementing both interfaces has to provide both.
     */
    void reportSwipeSound();

    void reportSwipeBrightness();

    void reportTapScale();

    void reportQualityVideo(@NotNull TypeOfBroadcast typeOfBroadcast);

    void reportBlock();

    void reportPip();

    void reportCropMode(@NotNull Crops crops);

    void reportPause();

}

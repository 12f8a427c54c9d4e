/*
 * Callbacks the player controls make into their host for navigation, sound, subtitles, quality,
 * casting, lock, favourites, picture-in-picture, crop, pause, report and EPG.
 */
package alnera.ru.ctv.ui.player.controls;

import androidx.mediarouter.app.MediaRouteButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerControlsListener {
    void onNextClicked();
    void onPrevClicked();
    void unMuteLastChannel();
    void switchSubtitles();
    void onFullScreenButtonClicked();
    void showQuality();
    void onCastReady();
    void onCastStop();
    void onLockProcedure(boolean isLock);
    void onFavouriteClicked();

    void startPictureInPicture();

    void onlySound();

    void onCropClicked();

    /**
     * Takes a Boolean callback instead of returning a value, so the result arrives whenever the
     * implementer invokes it.
     */
    void onPauseClicked(@NotNull Function1<? super Boolean, Unit> isPauseClicked);

    /**
     * Nullable, so callers must check it before use.
     */
    @Nullable
    MediaRouteButton getMiniCastButton();

    void onBackClicked();

    void showReport();

    void showEpg();
}

/*
 * Callback contract through which a player screen hands exit, full-screen changes, leaving kids
 * mode, the premium prompt and issue reports to its host.
 */
package alnera.ru.ctv.VideoPlayer.Interfaces;

import alnera.ru.domain.ProfileType;
import alnera.ru.domain.models.playlist.ChannelData;

import org.jetbrains.annotations.NotNull;

public interface PlayerListener {
    void exit();
    void enterFullScreen();
    void exitFromKids();
    void showPremiumFromQualityDialog();
    void exitFullScreen(@NotNull ProfileType profile);
    void reportIssue(@NotNull ChannelData channel);
}

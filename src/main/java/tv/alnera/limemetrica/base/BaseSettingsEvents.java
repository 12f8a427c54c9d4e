/*
 * Reports settings changes to analytics: user age and gender, quality, font size, theme, region,
 * and many on/off toggles passed as booleans.
 */
package tv.alnera.limemetrica.base;

import alnera.ru.common.models.enums.UserGender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.alnera.limemetrica.common.MetricaEnums;

/**
 * Most methods take a boolean with the new state of one setting.
 */
public interface BaseSettingsEvents {
    void reportUserAge(int age);

    void reportUserGender(@NotNull UserGender userGender);

    void reportQualityChange(@NotNull MetricaEnums.Quality status);

    void reportFontSize(@NotNull FontSize status);

    void reportThemeChange(@NotNull MetricaEnums.MetricaTheme status);

    void reportLastChannelSound(boolean isOnSound);

    void reportSleepTimer(boolean isOnSleepTimer);

    void reportUpdatePlaylist(boolean isUpdatePlaylist);

    void reportShowPaidChannels(boolean isShowPaidChannels);

    void reportOtherSource(boolean isOtherSource);

    void reportShowNewDesign(boolean isShowNewDesign);

    void reportChannelList(boolean isChannelList);

    void reportSaveTraffic(boolean isSaveTraffic);

    /**
     * Boolean overload of a name BasePlayerEvents declares without arguments, as is
     * reportSwipeBrightness below; a class implementing both interfaces has to provide both forms.
     */
    void reportSwipeSound(boolean isSwipeSound);

    void reportAdvancedVideoOptions(boolean isAdvancedVideoOptions);

    void reportSwipeBrightness(boolean isSwipeBrightness);

    void reportOpenLastChannel(boolean isOpenLastChannel);

    void reportTimeChange(boolean isChangeTime);

    /**
     * The region name is required, but its numeric id may be null.
     */
    void reportRegion(@NotNull String nameRegion, @Nullable Integer idRegion);

    void reportVideoRatio(boolean isRatio);

    void reportHighStability(boolean isHighStability);

    void reportSaveQuality(boolean isSavestatusQuality);

}

/*
 * Contract for persisting user and player preferences as flags, strings, numbers and enums such as
 * VideoQuality, LastPlace, ProfileType and Trigger. Most setters pair with a getter that reads the
 * stored value back. Some values are keyed: quality by channel id and the last channel by profile.
 * The user region is also exposed as a Flow. Several argument-less setters mark one-way events,
 * such as a dialog being shown, and are read back through a matching is or get query.
 */
package alnera.ru.domain;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PresetsRepository {
    void saveBrightnessSettings(boolean setting);

    boolean getBrightnessSettings();

    void saveSoundSettings(boolean setting);

    boolean getSoundSettings();

    @Nullable
    String getLastChannelId(@NotNull ProfileType profile);

    void setLastChannelId(@Nullable String id, @NotNull ProfileType profile);

    /**
     * Quality is stored as an int per channel id, separate from the global VideoQuality handled by
     * getQuality and setQuality.
     */
    void saveQualityForChannelId(@NotNull String channelId, int quality);

    int getQualityForChannelId(@NotNull String channelId);

    void setQualityMemorize(boolean quality);

    boolean getQualityMemorize();

    @NotNull
    VideoQuality getQuality();

    void setQuality(@NotNull VideoQuality videoQuality);

    @NotNull
    LastPlace getLastPlayerPlace();

    void setLastPlayerPlace(@NotNull LastPlace lastPlace);

    @Nullable
    String getLastPlayerQuality();

    void setLastPlayerQuality(@Nullable String text);

    @Nullable
    String getLastPlayerError();

    void setLastPlayerError(@Nullable String text);

    void resetLastPlayerError();

    /**
     * Trigger state is keyed by the Trigger enum, whose only constant is QUALITY, so add, complete
     * and get all act on that key.
     */
    void addTrigger(@NotNull Trigger trigger);

    void completeTrigger(@NotNull Trigger trigger);

    boolean getTrigger(@NotNull Trigger trigger);

    void setLastChannelForDebugInfo(@Nullable String lastChannelDebugInfo);

    @Nullable
    String getLastChannelForDebugInfo();

    void setLastChannelIsForeign(@Nullable String lastChannelIsForeign);

    @Nullable
    String getLastChannelIsForeign();

    /**
     * The getter is nullable even though the setter takes a non-null zone, so callers must handle
     * null.
     */
    void setLastUserTz(@NotNull String lastUserTz);

    @Nullable
    String getLastUserTz();

    void saveHash(@Nullable String hash);

    @Nullable
    String getHash();

    void saveUserGaid(@Nullable String gaid);

    @Nullable
    String getUserGaid();

    void setFirstStartAppTime(long startTime);

    long getFirstStartAppTime();

    /**
     * Boolean companion to the start-time pair; this interface declares no setter for it.
     */
    boolean getFirstStartAppTimeFlag();

    /**
     * Read back through isLastPlaylistWasEmergency.
     */
    void setLastPlaylistWarEmergency(boolean flag);

    boolean isLastPlaylistWasEmergency();

    void setLastChannelDrmStatus(int drmStatus);

    int getLastChannelDrmStatus();

    void saveUserTimeZone(@NotNull String timeZone);

    @NotNull
    String getUserTimeZone();

    /**
     * Non-null even though saveUserMinutes accepts null, so an implementation must return a
     * non-null value after a null save; getRegionName has the same rule against saveRegionName.
     */
    @NotNull
    String getUserMinutes();

    void saveUserMinutes(@Nullable String minutes);

    /**
     * The matching setter, setAdv, is declared at the end of the interface.
     */
    boolean getAdv();

    void setFirstChannelChanged();

    boolean isFirstChannelChanged();

    void setLastChannelToastWasShown();

    boolean isLastChannelToastWasShown();

    /**
     * Uses load and save prefixes instead of get and set: loadAdsTimeout pairs with
     * saveAdsTimeout, loadAdsOtherTimeout with saveAdsOtherTimeout, and loadScreenPosition with
     * saveScreenPosition.
     */
    int loadAdsTimeout();

    int loadAdsOtherTimeout();

    int loadScreenPosition();

    void saveAdsIsFirst(boolean isFirst);

    boolean getAdsIsFirst();

    void saveScreenPosition(int position);

    void saveAdsTimeout(int timeOut);

    void saveAdsOtherTimeout(int timeOut);

    void saveDefaultVpaidUrl(@Nullable String url);

    @Nullable
    String getDefaultVpaidUrl();

    /**
     * A string-to-string map of VPAID URLs, passed and returned as a HashMap and nullable in both
     * directions.
     */
    void saveChannelsVpaidUrl(@Nullable HashMap<String, String> urls);

    @Nullable
    HashMap<String, String> getChannelsVpaidUrl();

    /**
     * Unlike the other getters, this takes the current night-mode state, so its result can depend
     * on that state as well as on the flag stored by setAdaptiveTheme.
     */
    boolean isAdaptiveTheme(boolean isNightModeOn);

    void setAdaptiveTheme(boolean flag);

    void setTimerFlag(boolean timer);

    boolean getTimerFlag();

    void setTimerTime(int time);

    int getTimerTime();

    /**
     * The display mode is a raw int here, while ReporterInterface.sendProfile takes a
     * ChannelsDisplayMods value.
     */
    int getChannelsDisplayMode();

    void setChannelsDisplayMode(int mode);

    void setSubscriptionEmail(@NotNull String email);

    @Nullable
    String getSubscriptionEmail();

    void setSubscriptionName(@Nullable String sub);

    @Nullable
    String getSubscriptionName();

    void setHasSubscription(boolean hasSub);

    boolean isHasSubscription();

    void savePaymentUrl(@NotNull String url);

    @NotNull
    String getPaymentUrl();

    void saveUserRegion(int region);

    /**
     * Stream form of the region saved by saveUserRegion, for collectors; getUserRegion gives a
     * single read.
     */
    @NotNull
    Flow<Integer> getUserRegionFlow();

    int getUserRegion();

    void setVideoIsGoodOrNot(boolean isGoodVideo);

    boolean getVideoIsGoodOrNot();

    void saveLastChannelSettings(boolean inAppInfo);

    boolean getLastChannelSettings();

    void saveLastChannelMutedSettings(boolean isMuted);

    boolean getLastChannelMutedSettings();

    /**
     * One-way switch: no method here re-enables the dialog, and isVpnDialogAllowedByUser reads the
     * state back.
     */
    void disableVpnDialog();

    boolean isVpnDialogAllowedByUser();

    void saveRegionName(@Nullable String name);

    @NotNull
    String getRegionName();

    void setIsoRegion(@NotNull String isoRegion);

    @Nullable
    String getIsoRegion();

    void setRegionDialogShowing();

    boolean isRegionDialogShowing();

    void setLocationDialogWasShown();

    boolean isLocationDialogShowing();

    void setMoscowFlag(boolean flag);

    boolean getMoscowFlag();

    void setLocationAllow(boolean allow);

    boolean isLocationAllow();

    void setDialogEstimateShowing(boolean flag);

    boolean isDialogEstimateShowing();

    void setRateTimeOut(long time);

    long getRateTimeOut();

    void setShareText(@NotNull String text);

    @Nullable
    String getShareText();

    void setPushPermissionRequested(boolean requested);

    boolean isPushPermissionRequested();

    void setMobilePriority(boolean flag);

    boolean getMobilePriority();

    void setMobilePriorityBeforeSub(boolean flag);

    boolean getMobilePriorityBeforeSub();

    boolean isSubtitlesOn();

    void setSubtitlesOn(boolean flag);

    boolean getShowPremiumShowCase();

    void setShowPremiumShowCase();

    boolean getShowInToast();

    void setShowInToast();

    void saveTimeDiffMs(long time);

    long getTimeDiffMs();

    void setConfigResponseStatus(boolean confStatus);

    boolean getConfigResponseStatus();

    @Nullable
    String getChannelIdBeforeKids();

    void setChannelIdBeforeKids(@NotNull String channelId);

    @NotNull
    String getChromecastId();

    void saveChromecastId(@NotNull String chromecastId);

    void saveIPAddress(@NotNull String address);

    @NotNull
    String getIPAddress();

    void saveInetAddressesCount(int count);

    int getInetAddressesCount();

    void saveAppmetricaDeviceId(@Nullable String appmetricaDeviceId);

    @Nullable
    String getAppmetricaDeviceId();

    void displayingAdsDialogWasShown();

    boolean isDisplayingAdsDialogWasShown();

    /**
     * Non-null result, so an implementation needs a default ProfileType when none has been stored.
     */
    void setLastProfiler(@NotNull ProfileType profile);

    @NotNull
    ProfileType getLastProfiler();

    void saveLastSessionVpnStatus(boolean isVpnConnected);

    boolean getLastSessionVpnStatus();

    /**
     * Saves Integer values, but getTvisChannels returns Strings, so callers comparing against the
     * saved list must convert between the two.
     */
    void saveTvisChannels(@NotNull List<Integer> channels);

    @NotNull
    List<String> getTvisChannels();

    void setUpdatePlaylist(boolean isNeedUpdate);

    boolean getUpdatePlaylist();

    /**
     * Setter and getter are named in opposite senses: setUserIsNotIgnoreRegion takes no argument
     * and is read back through isUserIgnoreRegion.
     */
    void setUserIsNotIgnoreRegion();

    boolean isUserIgnoreRegion();

    void setAdv(boolean enabled);
}

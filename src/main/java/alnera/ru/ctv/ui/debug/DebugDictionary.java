/*
 * Contract for a fixed set of text values, one getter per entry. They include yes/no and on/off
 * words and entries for channel, region, time, connection, player, server and app details. Every
 * getter is marked NotNull, so implementations must return a string for each entry, and callers
 * may use results without null checks.
 */
package alnera.ru.ctv.ui.debug;

import org.jetbrains.annotations.NotNull;

public interface DebugDictionary {
    /**
     * Yes/no and on/off come as separate getters, so a boolean shown as text needs both of its
     * pair.
     */
    @NotNull String getYes();
    @NotNull String getOn();
    @NotNull String getNo();
    @NotNull String getOff();
    @NotNull String getInstaller();
    @NotNull String getChannel();
    @NotNull String getTelecomOperator();
    @NotNull String getScreen();
    @NotNull String getIp();
    @NotNull String getRegion();
    @NotNull String getProfileId();
    @NotNull String getTimezone();
    @NotNull String getTime();
    @NotNull String getDateOnDevice();
    @NotNull String getStrm();
    @NotNull String getForeign();
    @NotNull String getTimeCapital();
    @NotNull String getTimeLocal();
    @NotNull String getLocation();
    @NotNull String getDataSaver();
    @NotNull String getConnectionType();
    @NotNull String getSleepTimer();
    @NotNull String getDevice();
    @NotNull String getSourcePlayer();
    @NotNull String getSourceChannelList();
    @NotNull String getSourceSideBar();
    @NotNull String getChannelQuality();
    @NotNull String getSourceError();
    @NotNull String getSubscription();

    @NotNull String getPlayerError();

    @NotNull String getServerName();

    @NotNull String getUserAgent();

    @NotNull String getAppVersion();

    @NotNull String getAppId();
}

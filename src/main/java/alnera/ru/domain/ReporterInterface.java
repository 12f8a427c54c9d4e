/*
 * Contract for reporting connection outcomes and a snapshot of user settings. The three
 * sendConnect methods share one shape: the domain contacted, a success flag and a nullable error
 * text. sendProfile takes setting values such as VideoQuality, ProfileType and ChannelsDisplayMods
 * in a single call.
 */
package alnera.ru.domain;

import alnera.ru.domain.utils.ChannelsDisplayMods;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReporterInterface {

    /**
     * The playlist, EPG and client-settings reports differ only in method name, so the caller
     * picks the target by choosing the method, not by passing an argument.
     */
    void sendConnectPlaylist(@NotNull String domain, boolean success, @Nullable String error);

    void sendConnectEpg(@NotNull String domain, boolean success, @Nullable String error);

    void sendConnectClientSettings(@NotNull String domain, boolean success, @Nullable String error);

    /**
     * Adjacent booleans such as moscowTime and adaptiveTheme, or tvMode and locationAllowed, still
     * compile when swapped. Pass arguments in exactly this order.
     */
    void sendProfile(
            boolean adsDisabled,
            @Nullable String subscriptionName,
            @Nullable String region,
            boolean moscowTime,
            boolean adaptiveTheme,
            @NotNull VideoQuality quality,
            boolean mobilePriority,
            @NotNull String userTimeZone,
            @NotNull String versionName,
            boolean tvMode,
            boolean locationAllowed,
            @NotNull ProfileType profileType,
            @NotNull String languageIso,
            @NotNull ChannelsDisplayMods channelsDisplayMode,
            boolean vpnActive
    );
}

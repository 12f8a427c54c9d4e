package alnera.ru.domain;

import alnera.ru.domain.utils.ChannelsDisplayMods;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReporterInterface {

    void sendConnectPlaylist(@NotNull String domain, boolean success, @Nullable String error);

    void sendConnectEpg(@NotNull String domain, boolean success, @Nullable String error);

    void sendConnectClientSettings(@NotNull String domain, boolean success, @Nullable String error);

    /**
     * Adjacent booleans such as adsIsOn and sound, or mobilePriority and locationAllowed, still
     * compile when swapped. Pass arguments in exactly this order.
     */
    void sendProfile(
            boolean isAuth,
            @Nullable String email,
            @Nullable String subscription,
            boolean adsIsOn,
            boolean sound,
            @NotNull VideoQuality quality,
            boolean isAutoLuminance,
            @NotNull String region,
            @NotNull String timeZone,
            boolean mobilePriority,
            boolean locationAllowed,
            @NotNull ProfileType profileType,
            @NotNull String subscriptionType,
            @NotNull ChannelsDisplayMods channelsDisplayMods,
            boolean subtitlesOn
    );
}

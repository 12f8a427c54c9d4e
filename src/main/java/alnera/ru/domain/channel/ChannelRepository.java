/*
 * Declares two ways to load a channel. One takes an id, a time zone, an optional region and an
 * optional callback for the ChannelRequestData result; the other takes a channel id and a profile
 * type.
 */
package alnera.ru.domain.channel;

import alnera.ru.domain.ProfileType;
import alnera.ru.domain.models.ChannelRequestData;
import alnera.ru.domain.requests.RequestInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChannelRepository {
    void loadChannel(@NotNull String id, @NotNull String tz, @Nullable  String region, @Nullable RequestInterface<ChannelRequestData> requestInterface);

    void loadChannel(@NotNull String channelId, @NotNull ProfileType profileType);
}

/*
 * Acts on favourite channels through three calls: remove, reverse and sort, where sort takes a
 * source channel and a target channel.
 */
package alnera.ru.domain.repositories;

import alnera.ru.domain.models.playlist.ChannelData;

import org.jetbrains.annotations.NotNull;

public interface FavouritesRepository {
    void remove(@NotNull ChannelData channel);

    void reverse(@NotNull ChannelData channel);

    void sort(@NotNull ChannelData fromChannel, @NotNull ChannelData toChannel);
}

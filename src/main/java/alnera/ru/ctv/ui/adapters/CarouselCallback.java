/*
 * Single-method listener that passes the clicked, non-null ChannelData from a carousel to its
 * owner.
 */
package alnera.ru.ctv.ui.adapters;

import alnera.ru.domain.models.playlist.ChannelData;

import org.jetbrains.annotations.NotNull;

/**
 * Интерфейс-слушатель для карусели
 */
public interface CarouselCallback {
    void onClicked(@NotNull ChannelData channelData);
}

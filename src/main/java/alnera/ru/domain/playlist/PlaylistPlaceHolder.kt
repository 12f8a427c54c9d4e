/*
 * A Playlist variant that wraps a PlaylistStateHolder instead of channels.
 */
package alnera.ru.domain.playlist

data class PlaylistPlaceHolder(
    val state: PlaylistStateHolder,
) : Playlist()

package alnera.ru.domain.playlist

/**
 * What the channel list shows: the channels, a placeholder, or an empty search.
 */
sealed class Playlist

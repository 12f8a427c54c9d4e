package alnera.ru.domain.models.playlist

/**
 * One row of the channel list: a channel, or the title of the category that follows.
 */
abstract class PlaylistItemData {
    data class CategoryData(val category: PlaylistCategory) : PlaylistItemData()
}

package alnera.ru.common.models.playlist

import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData

/** One category of the playlist with its channels. */
data class ChannelCategoryData(
    val category: CategoriesData,
    val channels: List<ChannelData>
)

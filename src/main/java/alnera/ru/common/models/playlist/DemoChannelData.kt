package alnera.ru.common.models.playlist

import alnera.ru.domain.models.playlist.ChannelData

/** A channel open for a demo: until accessTimeEnd, and again from nextAccessTime (ms). */
data class DemoChannelData(
    val channel: ChannelData,
    val accessTimeEnd: Long,
    val nextAccessTime: Long
)

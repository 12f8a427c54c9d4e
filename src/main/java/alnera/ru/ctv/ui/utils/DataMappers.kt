/*
 * Converts a playlist ChannelData into the QueueChannelData model, passing its id as a Long.
 */
package alnera.ru.ctv.ui.utils

import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.domain.models.playlist.ChannelData

fun ChannelData.mapToQueueChannelData(): QueueChannelData {
    return QueueChannelData(
        id.toLong(),
        streamTimeZone,
        ruName,
        0,
        hasEpg,
        false
    )
}

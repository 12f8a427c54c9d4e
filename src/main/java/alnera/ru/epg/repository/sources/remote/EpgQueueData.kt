/*
 * Pairs a queued channel with the EPG duration requested for it.
 */
package alnera.ru.epg.repository.sources.remote

import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.epg.repository.sources.EpgDuration

internal data class EpgQueueData(
    val queueChannelData: QueueChannelData,
    val epgDuration: EpgDuration
)

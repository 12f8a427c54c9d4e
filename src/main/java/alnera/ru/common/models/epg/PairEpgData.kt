package alnera.ru.common.models.epg

/** The programme on air and the one after it; either is null when the guide has none. */
data class PairEpgData(
    val currentEpg: EpgData?,
    val nextEpg: EpgData?
)

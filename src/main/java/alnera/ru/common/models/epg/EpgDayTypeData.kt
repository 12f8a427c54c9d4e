package alnera.ru.common.models.epg

/** A row of the guide laid out by days: a day header or a programme. */
sealed interface EpgDayTypeData

data class DayLayout(val day: DayData) : EpgDayTypeData

data class EpgLayout(val epg: EpgData) : EpgDayTypeData

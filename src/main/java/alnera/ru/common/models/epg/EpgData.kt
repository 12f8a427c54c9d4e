package alnera.ru.common.models.epg

/**
 * One programme as the screens show it: times in milliseconds, begin and end as "HH:mm", the time
 * left and progress only for the programme on air.
 */
data class EpgData(
    val id: String,
    val timeStart: Long,
    val timeStop: Long,
    val title: String,
    val description: String,
    val rating: String,
    val adCode: String?,
    val previewUrl: String?,
    val channelId: Long,
    val timeStatus: TimeStatus,
    val videoUrl: String,
    val timeLeftData: TimeLeftData?,
    val startProgramTime: String,
    val endProgramTime: String,
    val progress: Int?,
    val mskDateTimeStart: String
)

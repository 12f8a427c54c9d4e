package alnera.ru.common.models.epg

/**
 * One programme as the screens show it: times in milliseconds, begin and end as "HH:mm", the time
 * left and progress only for the programme on air. Every field has a default, as the guide's
 * placeholder rows give only an id, a position and a rating.
 */
data class EpgData(
    val id: Long = 0,
    val timeStart: Long = 0,
    val timeStop: Long = 0,
    val title: String = "",
    val description: String = "",
    val rating: String = "",
    val adCategoryCode: String? = null,
    val previewUrl: String? = null,
    val channelId: Long = 0,
    val timeStatus: TimeStatus = TimeStatus.Future,
    val videoUrl: String = "",
    val timeLeftData: TimeLeftData? = null,
    val beginTime: String = "",
    val endTime: String = "",
    val progress: Int? = null,
    val mskDateTimeStart: String = "",
    val qualityStartIndex: Int = 0
) {
    val isCurrent: Boolean get() = timeStatus == TimeStatus.Current
    val startProgramTime: String get() = beginTime
    val endProgramTime: String get() = endTime
    val adCode: String? get() = adCategoryCode
}

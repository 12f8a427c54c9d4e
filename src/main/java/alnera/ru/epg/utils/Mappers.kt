/*
 * Converts parsed EPG responses into stored EpgEntity rows and turns those rows into display
 * models. Each display model gets a past, current or future status relative to a clock value.
 * Every time-aware function passes the same timestamp, offset and TimeUtil.TimeStrategy on to
 * TimeUtil and EpgUtils, so callers need one consistent set for a whole list. Entities are
 * expected in ascending timeStart order, because both day grouping and the list that starts at the
 * current program rely on it. The layout output puts a day header before the programs that start
 * within that day.
 */
package alnera.ru.epg.utils

import alnera.ru.api.models.EpgDataParser
import alnera.ru.api.models.EpgResponseParser
import alnera.ru.api.models.EpgVitrinaParser
import alnera.ru.common.models.epg.DayData
import alnera.ru.common.models.epg.DayLayout
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.EpgDayTypeData
import alnera.ru.common.models.epg.EpgLayout
import alnera.ru.common.models.epg.TimeStatus
import alnera.ru.common.utils.TimeUtil
import alnera.ru.storage.models.epg.EpgEntity

/**
 * The interval is half-open, so a program that ends exactly at the current time counts as Past and
 * one that starts then counts as Current; a program that has not started yet falls to Future.
 */
fun EpgEntity.getTimeStatus(
    timestamp: Long,
    timeStrategy: TimeUtil.TimeStrategy,
    offset: Int
): TimeStatus {
    val currentTime = TimeUtil.getCurrentTime(timestamp, offset, timeStrategy)
    return when {
        currentTime in timeStart..<timeStop -> TimeStatus.Current
        timeStop <= currentTime -> TimeStatus.Past
        else -> TimeStatus.Future
    }
}

private fun isCurrent(
    entity: EpgEntity,
    timestamp: Long,
    strategy: TimeUtil.TimeStrategy,
    offset: Int
): Boolean =
    EpgUtils.isCurrentProgramValid(entity, timestamp, strategy, offset)

private fun mapToDayDataList(
    list: List<EpgEntity>,
    timestamp: Long,
    offset: Int,
    strategy: TimeUtil.TimeStrategy
): List<DayData> {
    // A mutable set keeps insertion order, so lastOrNull returns the day added most recently.
    val set = mutableSetOf<DayData>()

    // A new day is opened only when an entity starts at or after the end of the last day added;
    // for example, programs at 10:00 and 12:00 on one day give one DayData, and a program at 09:00
    // the next day opens a second. The first entity always opens a day because the fallback end is
    // 0.
    list.forEach { entity ->
        if ((set.lastOrNull()?.timeEnd ?: 0L) <= entity.timeStart) {
            val timeStart = TimeUtil.getStartOfDayTimestamp(entity.timeStart, offset)
            val timeEnd = TimeUtil.getDayEndTimestamp(entity.timeStart, offset)
            // The +1 leaves out a current time that equals the day start exactly.
            val dayStatus = TimeUtil.getCurrentTime(timestamp, offset, strategy) in (timeStart + 1)..<timeEnd

            set.add(
                DayData(
                    dateTitle = entity.dateTitle,
                    timeStart = timeStart,
                    timeEnd = timeEnd,
                    isCurrentDay = dayStatus,
                    dayDiff = entity.dayDiff
                )
            )
        }
    }

    return set.toList()
}

fun List<EpgEntity>.mapToEpgCurrentToDaily(
    timestamp: Long,
    offset: Int,
    timeStrategy: TimeUtil.TimeStrategy
): List<EpgData> {
    // Once the program that contains the current time is found, the flag stays set, so that
    // program and every later entity are kept. Earlier entities are dropped, and if no entity
    // contains the current time the result is empty.
    var circuitFuse = false
    return buildList {
        this@mapToEpgCurrentToDaily.forEach { entity ->
            if (TimeUtil.getCurrentTime(timestamp, offset, timeStrategy) in entity.timeStart..<entity.timeStop || circuitFuse) {
                add(entity.mapToEpgData(timestamp, offset, timeStrategy))
                circuitFuse = true
            }
        }
    }
}

fun EpgEntity.mapToEpgData(
    timestamp: Long,
    offset: Int,
    timeStrategy: TimeUtil.TimeStrategy
): EpgData {
    val epgStatus = getTimeStatus(timestamp, timeStrategy, offset)

    // The title joins the subtitle with ". ", so "News" and "Evening" give "News. Evening"; the
    // remaining time is requested only for a Current program.
    return EpgData(
        id = id,
        timeStart = timeStart,
        timeStop = timeStop,
        title = "$title${if (subTitle.isNotEmpty()) ". $subTitle" else ""}",
        description = description,
        rating = rating,
        adCategoryCode = adsCode,
        previewUrl = previewUrl,
        channelId = channelId,
        timeStatus = epgStatus,
        videoUrl = videoUrl,
        timeLeftData = EpgUtils.getTimeLeft(
            timeStop = timeStop,
            currentTimeMillis = timestamp,
            hasTimeLeft = epgStatus == TimeStatus.Current,
            tzOffset = offset,
            timeStrategy = timeStrategy
        ),
        beginTime = EpgUtils.getProgramTime(timeStart, timestamp, offset, timeStrategy),
        endTime = EpgUtils.getProgramTime(timeStop, timestamp, offset, timeStrategy),
        progress = EpgUtils.getProgramProgress(this, timestamp, offset, timeStrategy),
        mskDateTimeStart = mskDateTimeStart
    )
}

fun List<EpgEntity>.mapToEpgDataList(
    timestamp: Long,
    offset: Int,
    timeStrategy: TimeUtil.TimeStrategy
): List<EpgData> = map { entity ->
    entity.mapToEpgData(
        timestamp = timestamp,
        offset = offset,
        timeStrategy = timeStrategy
    )
}

fun List<EpgVitrinaParser>.mapToEpgEntity(timestamp: Long): List<EpgEntity> =
    map {
        // Start and stop arrive in seconds and are converted to Long before being multiplied into
        // milliseconds. dateTitle repeats the program title, and fields this source lacks get
        // empty or null defaults.
        EpgEntity(
            id = it.id,
            timestamp = timestamp,
            channelId = it.epgId,
            timeStart = it.timeStart.toLong() * 1000,
            timeStop = it.timeStop.toLong() * 1000,
            date = EpgUtils.getDateFromEpgTimeStart(it.timeStart.toLong() * 1000),
            dateTitle = it.title,
            title = it.title,
            subTitle = "",
            description = it.description,
            rating = it.rating,
            videoUrl = "",
            adsCode = null,
            previewUrl = null,
            dayDiff = 0,
            mskDateTimeStart = ""
        )
    }

/**
 * An empty preview string becomes null and a null subtitle becomes empty, which lets mapToEpgData
 * test subTitle with isNotEmpty.
 */
fun EpgDataParser.mapToEpgEntity(
    timestamp: Long,
    date: String,
    dateTitle: String
): EpgEntity =
    EpgEntity(
        id = id,
        timestamp = timestamp,
        channelId = epgId,
        timeStart = timeStart.toLong() * 1000,
        timeStop = timeStop.toLong() * 1000,
        date = date,
        dateTitle = dateTitle,
        title = title,
        subTitle = subTitle ?: "",
        description = description,
        rating = rating,
        videoUrl = videoUrl,
        adsCode = adCategoryCode,
        previewUrl = if (preview?.isEmpty() == true) null else preview,
        dayDiff = dayDiff,
        mskDateTimeStart = mskDateTimeStart
    )

/**
 * Flattens the days into one list in response order, and each entity carries its own day's date
 * and dateTitle.
 */
fun EpgResponseParser.mapToEpgEntityList(timestamp: Long): List<EpgEntity> = buildList {
    for (day in epg) {
        for (data in day.data) {
            add(data.mapToEpgEntity(timestamp, day.date, day.dateTitle))
        }
    }
}

fun List<EpgEntity>.mapToEpgLayoutData(
    timestamp: Long,
    offset: Int,
    timeStrategy: TimeUtil.TimeStrategy
): List<EpgDayTypeData> {
    val days = mapToDayDataList(this, timestamp, offset, timeStrategy)
    val programs = mapToEpgDataList(
        timestamp = timestamp,
        offset = offset,
        timeStrategy = timeStrategy
    )

    // Each day header is followed by the programs whose timeStart falls within that day; a program
    // that starts outside every day is left out.
    return buildList {
        days.forEach { day ->
            add(DayLayout(day))
            addAll(getEpgListByDay(programs, day).map { EpgLayout(it) })
        }
    }
}

/**
 * Scans the whole program list for each day and keeps its order; the bounds match the half-open
 * day range.
 */
private fun getEpgListByDay(list: List<EpgData>, data: DayData): List<EpgData> = buildList {
    list.forEach { epg ->
        if (epg.timeStart >= data.timeStart && epg.timeStart < data.timeEnd) {
            add(epg)
        }
    }
}

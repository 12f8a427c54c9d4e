/*
 * Answers time questions about a channel's programme list: which entry is on now and next, whether
 * the list covers given days without gaps, how far a programme has progressed, and how to format
 * start times and time left. Every "now" goes through TimeUtil.getCurrentTime with the same
 * tzOffset and TimeStrategy, and entity times are compared against it directly. The list-based
 * functions read entries in index order: first and last give the covered span, and neighbours by
 * index must join end to start.
 */
package alnera.ru.epg.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.models.epg.TimeLeftData
import alnera.ru.common.utils.TimeUtil
import alnera.ru.common.utils.TimeUtil.TimeStrategy
import alnera.ru.storage.models.epg.EpgEntity

object EpgUtils {
    private fun getNextEpg(
        epgList: List<EpgEntity>,
        currentProgram: EpgEntity?,
        currentTimeMillis: Long,
        timeStrategy: TimeStrategy,
        tzOffset: Int,
    ): EpgEntity? {
        // Without a current programme, for example inside a gap, the next one is the first
        // starting strictly after now. Otherwise it is the entry right after the current one by
        // index, or null when the current one is last.
        return if (currentProgram == null) {
            epgList.firstOrNull { it.timeStart > TimeUtil.getCurrentTime(currentTimeMillis, tzOffset, timeStrategy) }
        } else {
            val currentIndex = epgList.indexOf(currentProgram)
            epgList.getOrNull(currentIndex + 1)
        }
    }

    private fun isCurrentProgramValid(
        timeStart: Long,
        timeStop: Long,
        currentTimeMillis: Long,
        timeStrategy: TimeStrategy,
        tzOffset: Int
    ): Boolean {
        val currentTime = TimeUtil.getCurrentTime(
            currentTimeMillis = currentTimeMillis,
            tzOffset = tzOffset,
            timeStrategy = timeStrategy
        )

        // The interval is half-open: with start 1000 and stop 2000, time 2000 is outside, so at a
        // boundary only the following programme counts as current.
        return timeStart <= currentTime && currentTime < timeStop
    }


    /** Проверка ЕПГ на валидность - если оно прорывает свои границы, или на эту дату нет данных -> ЕПГ невалидно */
    fun isValidDailyEpg(
        epgList: List<EpgEntity>,
        currentTimeMillis: Long,
        tzOffset: Int,
        timeStrategy: TimeStrategy,
        startTime: Long =
            TimeUtil.getCurrentDayStartTimestamp(
                currentTimeMillis = currentTimeMillis,
                tzOffset = tzOffset,
                timeStrategy = timeStrategy
            ),
        endTime: Long =
            TimeUtil.getCurrentDayEndTimestamp(
                currentTimeMillis = currentTimeMillis,
                tzOffset = tzOffset,
                timeStrategy = timeStrategy
            ),
    ): Boolean {
        // пустой список епг - нет данных
        if (epgList.isEmpty()) {
            return false
        }

        val firstEpgProgram = epgList.first()
        val lastEpgProgram = epgList.last()
        // With startTime 0 and endTime 86_400_000, a list starting at 0 and ending at 86_400_000
        // or later passes this check, while one starting at 1 fails.
        val itemsOutOfBounds = (firstEpgProgram.timeStart > startTime || lastEpgProgram.timeStop < endTime)

        // список епг не покрывает свои сутки целиком
        if (itemsOutOfBounds) {
            return false
        }

        // программы должны идти друг за другом без разрывов
        for (index in 1..epgList.lastIndex) {
            val current = epgList[index - 1]
            val next = epgList[index]

            if (current.timeStop != next.timeStart) {
                return false
            }
        }

        // тут мы заранее проверили все баги ЕПГ
        return true
    }

    fun getCurrentAndNextEpg(
        epgList: List<EpgEntity>,
        currentTimeMillis: Long,
        tzOffset: Int,
        timeStrategy: TimeStrategy,
    ): PairEpgData {
        val currentProgram = getCurrentEpg(epgList, currentTimeMillis, timeStrategy, tzOffset)
        val nextProgram = getNextEpg(
            epgList = epgList,
            currentProgram = currentProgram,
            currentTimeMillis = currentTimeMillis,
            timeStrategy = timeStrategy,
            tzOffset = tzOffset,
        )

        // Either side may be null independently, and both are mapped with the same timestamp,
        // offset and strategy.
        return PairEpgData(
            currentProgram?.mapToEpgData(
                timestamp = currentTimeMillis,
                offset = tzOffset,
                timeStrategy = timeStrategy
            ),
            nextProgram?.mapToEpgData(
                timestamp = currentTimeMillis,
                offset = tzOffset,
                timeStrategy = timeStrategy
            )
        )
    }

    fun getCurrentEpg(
        epgList: List<EpgEntity>,
        currentTimeMillis: Long,
        timeStrategy: TimeStrategy,
        tzOffset: Int,
    ): EpgEntity? {
        // Returns the first entry whose half-open interval contains now, or null for an empty list
        // or when now falls in a gap or outside the list.
        return epgList.firstOrNull {
            isCurrentProgramValid(
                epgEntity = it,
                currentTimeMillis = currentTimeMillis,
                timeStrategy = timeStrategy,
                tzOffset = tzOffset
            )
        }
    }

    fun getDateFromEpgTimeStart(millis: Long): String {
        val date = Date(millis)
        // The date is formatted in the device default time zone and locale, with no tzOffset or
        // TimeStrategy applied.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return format.format(date)
    }

    fun getProgramProgress(
        epgEntity: EpgEntity,
        currentTimeMillis: Long,
        tzOffset: Int,
        timeStrategy: TimeStrategy,
    ): Int? {
        val currentTime = TimeUtil.getCurrentTime(currentTimeMillis, tzOffset, timeStrategy)
        val totalDuration = epgEntity.timeStop - epgEntity.timeStart
        val currentProgress = currentTime - epgEntity.timeStart

        // Example: start 0, stop 3_600_000 and now 900_000 give 900_000*100/3_600_000 = 25.
        // Exactly at start the progress is 0 and null is returned. Past stop the percent exceeds
        // 100 and null is returned too, while exactly at stop it is 100.
        return if (totalDuration > 0 && currentProgress > 0) {
            val progressPercent = ((currentProgress * 100) / totalDuration).toInt()
            if (progressPercent <= 100) {
                progressPercent
            } else {
                null
            }
        } else {
            null
        }
    }

    fun getProgramTime(
        timeMillis: Long,
        currentTimeMillis: Long,
        tzOffset: Int,
        timeStrategy: TimeStrategy,
    ): String {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        // currentTimeMillis is only used by the User branch. The Server branch shifts the
        // timestamp by TimeUtil.getTzOffset(tzOffset) and formats the result as HH:mm in the JVM
        // default zone.
        val date = when (timeStrategy) {
            TimeStrategy.User -> TimeUtil.getCalendar(
                currentTimeMillis,
                tzOffset,
                timeMillis,
                timeStrategy,
            ).time


            TimeStrategy.Server -> Date(timeMillis - TimeUtil.getTzOffset(tzOffset))
        }

        return dateFormat.format(date)
    }

    fun getTimeLeft(
        timeStop: Long,
        currentTimeMillis: Long,
        hasTimeLeft: Boolean,
        tzOffset: Int,
        timeStrategy: TimeStrategy,
    ): TimeLeftData? {
        return if (hasTimeLeft) {
            val diff = timeStop - TimeUtil.getCurrentTime(currentTimeMillis, tzOffset, timeStrategy)
            // Minutes are truncated: a diff of 5_430_000 ms is 90.5 minutes, which gives 90, so
            // hours 1 and minutes 30. Past timeStop the diff is negative, and so are the parts.
            val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            val hours = TimeUnit.MINUTES.toHours(totalMinutes).toInt()
            val minutes = totalMinutes.toInt() % 60

            TimeLeftData(hours, minutes)
        } else {
            null
        }
    }

    fun isCurrentProgramValid(
        epgData: EpgData,
        currentTimeMillis: Long,
        timeStrategy: TimeStrategy,
        tzOffset: Int
    ): Boolean {
        return isCurrentProgramValid(
            epgData.timeStart,
            epgData.timeStop,
            currentTimeMillis,
            timeStrategy,
            tzOffset
        )
    }

    fun isCurrentProgramValid(
        epgEntity: EpgEntity,
        currentTimeMillis: Long,
        timeStrategy: TimeStrategy,
        tzOffset: Int
    ): Boolean {
        return isCurrentProgramValid(
            epgEntity.timeStart,
            epgEntity.timeStop,
            currentTimeMillis,
            timeStrategy,
            tzOffset
        )
    }

    fun isDaysValid(
        epgList: List<EpgEntity>,
        currentTimeMillis: Long,
        tzOffset: Int,
        daysCount: Int,
        timeStrategy: TimeStrategy,
    ): Boolean {
        val currentTime = TimeUtil.getCurrentTime(
            currentTimeMillis = currentTimeMillis,
            tzOffset = tzOffset,
            timeStrategy = timeStrategy,
        )
        val oneDayMillis = 86400000L
        // Days run from daysCount days back to 4 days ahead, inclusive, so daysCount 2 checks
        // offsets -2..4, which is seven days. A daysCount below -4 makes the range empty, and true
        // is returned.
        val daysOffset = -daysCount..4
        daysOffset.forEach { currentDayOffset ->
            val time = currentTime + currentDayOffset * oneDayMillis
            // Day bounds are derived from currentTime, which already has the strategy applied, so
            // TimeUtil gets only the tz offset here.
            val nextDayEnd = TimeUtil.getDayEndTimestamp(time, tzOffset)
            val startOfDay = TimeUtil.getStartOfDayTimestamp(time, tzOffset)
            // This keeps every programme that overlaps the day, so one crossing midnight belongs
            // to both neighbouring days and can satisfy both boundary checks.
            val epgForDay = epgList.filter {
                it.timeStop > startOfDay && it.timeStart < nextDayEnd
            }

            // проверка на валидность ЕПГ
            if (!isValidDailyEpg(
                    epgList = epgForDay,
                    currentTimeMillis = currentTimeMillis,
                    tzOffset = tzOffset,
                    timeStrategy = timeStrategy,
                    startTime = startOfDay,
                    endTime = nextDayEnd
                )
            ) {
                // The first day that fails coverage or continuity ends the check, and later days
                // are not examined.
                return false
            }
        }

        return true
    }
}

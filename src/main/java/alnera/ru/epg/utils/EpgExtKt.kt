/*
 * Gives List<EpgEntity> extension shortcuts into EpgUtils, so a loaded programme list can be asked
 * for its current or current-and-next entry, or checked for coverage. Each function only forwards
 * its arguments, reordering them to match the EpgUtils signatures.
 */
@file:JvmName("EpgExtKt")

package alnera.ru.epg.utils

import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.utils.TimeUtil
import alnera.ru.common.utils.TimeUtil.TimeStrategy
import alnera.ru.storage.models.epg.EpgEntity

fun List<EpgEntity>.getCurrent(
    currentTimeMillis: Long,
    timeStrategy: TimeStrategy,
    tz: Int,
): EpgEntity? {
    return EpgUtils.getCurrentEpg(this, currentTimeMillis, timeStrategy, tz)
}

fun List<EpgEntity>.getCurrentAndNext(
    currentTimeMillis: Long,
    tzOffset: Int,
    timeStrategy: TimeStrategy,
): PairEpgData {
    return EpgUtils.getCurrentAndNextEpg(this, currentTimeMillis, tzOffset, timeStrategy)
}

fun List<EpgEntity>.isCurrentAndNextDailyValid(
    currentTimeMillis: Long,
    tzOffset: Int,
    timeStrategy: TimeStrategy,
): Boolean {
    // Unlike isDailyValid, which uses the EpgUtils default bounds for the current day only, this
    // window runs from the start of today to the end of tomorrow. The list must therefore cover
    // both days without gaps.
    val startTime = TimeUtil.getCurrentDayStartTimestamp(currentTimeMillis, tzOffset, timeStrategy)
    val endTime = TimeUtil.getNextDayEndTimestamp(currentTimeMillis, tzOffset, timeStrategy)

    return EpgUtils.isValidDailyEpg(this, currentTimeMillis, tzOffset, timeStrategy, startTime, endTime)
}

fun List<EpgEntity>.isDailyValid(
    currentTimeMillis: Long,
    tzOffset: Int,
    timeStrategy: TimeStrategy,
): Boolean {
    return EpgUtils.isValidDailyEpg(this, currentTimeMillis, tzOffset, timeStrategy)
}

fun List<EpgEntity>.isDaysValid(
    currentTimeMillis: Long,
    tzOffset: Int,
    days: Int,
    timeStrategy: TimeStrategy,
): Boolean {
    return EpgUtils.isDaysValid(this, currentTimeMillis, tzOffset, days, timeStrategy)
}

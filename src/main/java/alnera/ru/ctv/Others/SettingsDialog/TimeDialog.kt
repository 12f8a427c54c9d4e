package alnera.ru.ctv.Others.SettingsDialog

import android.content.Context
import alnera.ru.ctv.Others.TimeUtil
import alnera.ru.ctv.R

/** Positions: 0 local time, 1 Moscow time. */
class TimeDialog(context: Context, isMoscow: Boolean) : SettingsDialog(
    context,
    context.getString(R.string.settings_time_title),
    listOf(
        context.getString(R.string.local_title).format(TimeUtil.getLocalTime(context)),
        context.getString(R.string.moscow_title).format(TimeUtil.getMoscowTime(context)),
    ),
    if (isMoscow) 1 else 0
)

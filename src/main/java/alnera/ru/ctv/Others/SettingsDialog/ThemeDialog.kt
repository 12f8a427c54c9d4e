package alnera.ru.ctv.Others.SettingsDialog

import android.content.Context
import alnera.ru.ctv.R

/** Positions: 0 follows the system, 1 dark. */
class ThemeDialog(context: Context, isSystemTheme: Boolean) : SettingsDialog(
    context,
    context.getString(R.string.settings_theme_title),
    listOf(context.getString(R.string.system_theme), context.getString(R.string.night_theme)),
    if (isSystemTheme) 0 else 1
)

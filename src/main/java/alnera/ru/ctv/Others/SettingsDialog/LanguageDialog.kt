package alnera.ru.ctv.Others.SettingsDialog

import android.content.Context
import alnera.ru.common.models.language.LanguageData
import alnera.ru.ctv.R

/** Positions follow the given languages; the current one is checked by its ISO name. */
class LanguageDialog(context: Context, languages: List<LanguageData>, current: LanguageData) : SettingsDialog(
    context,
    context.getString(R.string.settings_language_title),
    languages.map { it.name },
    languages.indexOfFirst { it.isoName == current.isoName }
)

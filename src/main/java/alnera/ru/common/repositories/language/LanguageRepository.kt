package alnera.ru.common.repositories.language

import android.content.SharedPreferences
import alnera.ru.common.models.language.LanguageData
import java.util.Locale

/**
 * Keeps the chosen language in preferences. Until one is chosen it is the device's language when
 * the app offers it; a language of similarLanguages gets Russian, anything else English, else the
 * first language offered.
 */
class LanguageRepository(
    private val preferences: SharedPreferences,
    val languages: List<LanguageData>,
    private val similarLanguages: List<LanguageData>,
) {
    var language: LanguageData
        get() {
            val saved = preferences.getString(KEY_LANGUAGE, null)
            return languages.find { it.isoName == saved } ?: defaultLanguage()
        }
        set(value) {
            preferences.edit().putString(KEY_LANGUAGE, value.isoName).apply()
        }

    private fun defaultLanguage(): LanguageData {
        val device = Locale.getDefault().language
        return languages.find { it.isoName == device }
            ?: languages.find { it.isoName == "ru" }?.takeIf { similarLanguages.any { it.isoName == device } }
            ?: languages.find { it.isoName == "en" }
            ?: languages.first()
    }

    private companion object {
        const val KEY_LANGUAGE = "language"
    }
}

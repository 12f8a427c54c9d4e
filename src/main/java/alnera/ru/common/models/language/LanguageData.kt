package alnera.ru.common.models.language

/**
 * A language the app offers: its own name and its two-letter code, such as "ky".
 */
data class LanguageData(val title: String, val isoName: String)

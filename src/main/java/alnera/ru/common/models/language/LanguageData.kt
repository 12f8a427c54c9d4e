package alnera.ru.common.models.language


/** A language the app offers: its own name and its ISO 639-1 code. */
data class LanguageData(val name: String, val isoName: String)

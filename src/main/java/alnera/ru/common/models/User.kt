package alnera.ru.common.models

/**
 * The user the fingerprint describes: age and gender as chosen in the settings, null when not given.
 */
data class User(val age: Int?, val gender: String?)

/*
 * Holds a date as three strings, with no parsing or validation.
 */
package alnera.ru.common.models.billing

data class CalendarDate(
    val day: String,
    val month: String,
    val year: String
)

/*
 * Immutable pair of minute and second counts; no range is enforced on either.
 */
package alnera.ru.common.models.playlist

data class TimeDurationData(
    val minutes: Int,
    val seconds: Int
)

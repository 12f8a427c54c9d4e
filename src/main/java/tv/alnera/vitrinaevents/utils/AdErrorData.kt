/*
 * Immutable pair of an ad error's title and its errorAdv text.
 */
package tv.alnera.vitrinaevents.utils

data class AdErrorData(
    val errorTitle: String,
    val errorAdv: String
)

/*
 * Kinds of ad roll by where they play, plus UNKNOWN.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.data.data

enum class AdTypeEnum {
    PREROLL,
    MIDROLL,
    POSTROLL,
    PAUSEROLL,
    UNKNOWN
}

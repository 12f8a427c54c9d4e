/*
 * Mutable holder of the values TnsEvent substitutes for {{TNS_...}} placeholders in URL templates.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData

data class TnsData(
    var tnsFTS: Long = 0L,
    var tnsVTS: Long = 0L,
    var tnsMAC: String = "",
    var tnsADVID: String = "",
    var tnsIDFA: String = "",
    var tnsDVID: String = "",
    var tnsAPP: String = "",
    var tnsDVTP: String = "3"
)

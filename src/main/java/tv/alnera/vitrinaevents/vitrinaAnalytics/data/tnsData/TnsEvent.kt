/*
 * Fills {{TNS_NAME}} placeholders in a URL template from the TnsData given at construction; each
 * name is looked up after removing TNS_ and lowercasing, so TNS_FTS reads tnsFTS.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData

open class TnsEvent(private val tnsData: TnsData) {

    /**
     * Splitting on braces isolates names, e.g. "a={{TNS_FTS}}" keeps only "TNS_FTS".
     */
    private fun String.tnsParseText() = this
        .split("{", "}")
        .filter { TNS_PATTERN.containsMatchIn(it) }

    fun generateUrl(urlParamsStr: String): String {
        val defaultParams = mapOf(
            "fts" to tnsData.tnsFTS,
            "vts" to tnsData.tnsVTS,
            "dvtp" to tnsData.tnsDVTP,
            "advid" to tnsData.tnsADVID,
            "idfa" to tnsData.tnsIDFA,
            "dvid" to tnsData.tnsDVID,
            "mac" to tnsData.tnsMAC,
            "app" to tnsData.tnsAPP
        )
        // Names are replaced one by one; a name missing from the map, like TNS_FOO, becomes the
        // text "null".
        return urlParamsStr.tnsParseText().fold(urlParamsStr) { url, match ->
            url.replace("{{$match}}", defaultParams[match.replace("TNS_", "").lowercase()].toString())
        }
    }

    companion object {
        private val TNS_PATTERN = Regex("TNS_[A-Z]+")
    }
}

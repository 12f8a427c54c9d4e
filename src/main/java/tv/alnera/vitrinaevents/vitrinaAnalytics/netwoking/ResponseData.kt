/*
 * Holds a failed request's details; toString gives, e.g., "404: msg in (X), exception
 * IOException".
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.netwoking

data class ResponseData(
    val errorMessage: String,
    val statusCode: Int,
    val className: String,
    val exception: Exception
) {
    override fun toString(): String {
        return "$statusCode: $errorMessage in ($className), exception  ${exception.javaClass.simpleName}"
    }
}

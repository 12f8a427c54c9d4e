/*
 * Bundles an error's message, status code, class name and exception.
 */
package tv.alnera.adsmodule.netwoking

data class ResponseData(
    val errorMessage: String,
    val statusCode: Int,
    val className: String,
    val exception: Exception
)

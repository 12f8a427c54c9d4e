/*
 * Groups a numeric id with a token and two agent strings.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data

internal class RequestRestoreSubData(
    val id: Long,
    val xToken: String,
    val userAgent: String,
    val xLhdAgent: String,
)

/*
 * Application identity fields that OwnMetricaData.toJson copies into its JSON.
 */
package tv.alnera.limemetrica.ownMetrica.models

data class MetricaApplicationInfoData(
    val applicationId: Int,
    val packageName: String,
    val appVersionName: String
)

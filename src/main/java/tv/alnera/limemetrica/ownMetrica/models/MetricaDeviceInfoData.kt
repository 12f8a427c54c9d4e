/*
 * Device and OS fields read by OwnMetricaData.toJson; the four var fields can change after
 * construction.
 */
package tv.alnera.limemetrica.ownMetrica.models

data class MetricaDeviceInfoData(
    var deviceManufacturer: String,
    var deviceModel: String,
    var deviceType: String,
    var deviceLocale: String,
    val osName: String,
    val osVersion: String,
    val sdk: Int
)

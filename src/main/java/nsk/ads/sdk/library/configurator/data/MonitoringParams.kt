package nsk.ads.sdk.library.configurator.data

/**
 * What the SDK tells its monitoring listener about one creative. An unknown value is an empty
 * string.
 */
data class MonitoringParams(
    val creativeNum: String = "",
    val adRequestNum: String = "",
    val adCreativeBannerId: String = "",
    val creativeSrcUrl: String = "",
    val creativeSrcType: String = "",
    val vastUrl: String = "",
    val isNoBanner: String = "",
)

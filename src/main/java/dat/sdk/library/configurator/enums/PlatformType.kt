package dat.sdk.library.configurator.enums

/** The platform sent with the DAT SDK's events. */
enum class PlatformType(val platform: String) {
    ANDROID("android"),
    ANDROID_TV("androidtv")
}

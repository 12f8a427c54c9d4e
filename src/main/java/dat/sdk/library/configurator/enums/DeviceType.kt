package dat.sdk.library.configurator.enums

/** The device the DAT SDK runs on: a phone or tablet, or a set-top box / TV. */
enum class DeviceType {
    mobile,
    stb
}

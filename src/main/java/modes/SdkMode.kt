package modes

/** How the DAT SDK runs, from the configuration's "mode" (upper-cased constant name). */
enum class SdkMode {
    DEFAULT,
    EXTERNAL_CONTROL
}

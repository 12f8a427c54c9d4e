package dat.sdk.library.configurator.enums

/** The roll an ad block of the DAT SDK plays in, with the type's name in the ads configuration. */
enum class AdType(val adType: String) {
    PRE_ROLL("pre-roll"),
    MID_ROLL("mid-roll"),
    PAUSE_ROLL("pause-roll")
}

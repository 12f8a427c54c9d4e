package dat.sdk.library.configurator.enums

/** The roll an ad block of the DAT SDK plays in. */
enum class AdType {
    PRE_ROLL,
    MID_ROLL,
    PAUSE_ROLL
}

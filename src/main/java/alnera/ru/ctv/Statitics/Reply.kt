package alnera.ru.ctv.Statitics

/**
 * Activation states of the TTABC feature, as sent in its events.
 */
enum class Reply(val value: String) {
    Positive("yes"),
    Negative("no"),
    MuteActive("mute active"),
    MuteDropped("mute dropped"),
    MuteReceived("mute received")
}

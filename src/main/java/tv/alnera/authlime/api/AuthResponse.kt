package tv.alnera.authlime.api

/**
 * The device check's answer: [v] is the time, in epoch milliseconds, until which the check holds, and [pk] the
 * public key (PEM) that the device payload is encrypted with.
 */
data class AuthResponse(
    val v: Long?,
    val pk: String?
)

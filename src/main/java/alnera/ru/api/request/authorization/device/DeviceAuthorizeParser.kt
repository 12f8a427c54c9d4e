package alnera.ru.api.request.authorization.device

/**
 * The profile a device sign-in returns.
 */
data class DeviceAuthorizeParser(
    val profileId: Long,
    val email: String,
    val token: String
)

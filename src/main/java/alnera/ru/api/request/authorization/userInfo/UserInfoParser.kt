package alnera.ru.api.request.authorization.userInfo

/**
 * The signed-in user as the server knows them.
 */
data class UserInfoParser(
    val profileId: String?,
    val email: String?,
    val subscriptions: List<String>?
)

package alnera.ru.common.models.info

import alnera.ru.api.request.authorization.userInfo.UserInfoParser
import alnera.ru.domain.models.config.PackData

/**
 * The signed-in user as the server knows them, with their packs and the profile id stored on the device.
 */
data class UserInfoFullData(
    val userInfo: UserInfoParser,
    val packs: List<PackData>,
    val profileId: Long,
)

/*
 * Closed set of navigation targets: the channel list, one channel for a profile, the subscription
 * screen, or nothing.
 */
package alnera.ru.domain.utils.push

import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData

sealed interface OpenData {

    object OpenChannelList : OpenData

    data class OpenChannelData(
        val profileType: ProfileType,
        val channelId: String?,
        val type: OpenChannelType,
        val isMuted: Boolean = false,
    ) : OpenData {
        /**
         * Declared in the body, so equals, hashCode and copy ignore it; reading it before
         * assignment throws UninitializedPropertyAccessException.
         */
        lateinit var channel: ChannelData
    }

    data class OpenSubscriptionData(val profileType: ProfileType) : OpenData

    enum class OpenChannelType {
        PUSH, LAST_CHANNEL, NOTHING
    }

    object DoNothing : OpenData
}

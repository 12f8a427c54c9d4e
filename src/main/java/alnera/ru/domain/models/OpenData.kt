/*
 * Describes what to open as a closed set: nothing, a subscription with an optional channel, or one
 * of four channel openings. The OpenChannel subclasses differ only in how they fill profile type,
 * mute and favourites-only.
 */
package alnera.ru.domain.models

import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData

sealed interface OpenData {
    object DoNothing : OpenData

    class OpenSubscription(
        val openChannel: OpenChannel?
    ) : OpenData

    abstract class OpenChannel(
        val channel: ChannelData,
        val profileType: ProfileType,
        val isMuted: Boolean,
        val favouritesOnly: Boolean,
    ) : OpenData

    class OpenLastChannel(
        channel: ChannelData,
        profileType: ProfileType,
        isMuted: Boolean,
        favouritesOnly: Boolean
    ) : OpenChannel(channel, profileType, isMuted, favouritesOnly)

    /**
     * First, first-kids and push channels always start unmuted and without the favourites-only
     * filter. Only OpenLastChannel passes these values through.
     */
    class OpenFirstChannel(
        channel: ChannelData
    ) : OpenChannel(channel, ProfileType.DEFAULT, false, false)

    class OpenFirstKidsChannel(
        channel: ChannelData
    ) : OpenChannel(channel, ProfileType.KIDS, false, false)

    class OpenPushChannel(
        channel: ChannelData,
        profileType: ProfileType
    ) : OpenChannel(channel, profileType, false, false)
}

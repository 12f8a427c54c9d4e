/*
 * Delays setting up a VideoFragment until the observed lifecycle reaches at least STARTED. Every
 * event re-checks the state, so earlier events are ignored. At that point it hands over the
 * captured profile, channel and flags along with the sidebar's ad and manifest hooks. It then
 * unblocks playback, enables network checks, optionally mutes, and removes itself.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData

class OpenVideoLifecycleObserver(
    private val videoFragment: VideoFragment,
    private val profileType: ProfileType,
    private val channel: ChannelData,
    private val favourites: Boolean,
    private val openChannelPlace: ApplicationStatisticsReporter.OpenChannelPlace,
    private val forceUpdate: Boolean,
    private val sidebarFragment: SidebarFragment,
    private val mutePlayer : Boolean
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            videoFragment.profileType = profileType
            // The profile type is set on the fragment before setChannel and is also passed into
            // it.
            videoFragment.setChannel(channel, favourites, profileType, openChannelPlace, forceUpdate)
            videoFragment.setOnPlayAllow(true)

            videoFragment.setAdCategory(sidebarFragment.midrollsInterface)
            videoFragment.setParseManifest(sidebarFragment.parseInterface)
            videoFragment.setBlock(false)
            videoFragment.setEnableCheckingNetworking(true)

            // Muting comes after setChannel, so the mute applies to the channel just set.
            if(mutePlayer) videoFragment.muteVideo()

            // Removal targets the player fragment's lifecycle; if playerFragment is null, this
            // observer stays registered and reruns on later events.
            sidebarFragment.playerFragment?.lifecycle?.removeObserver(this)
        }
    }
}

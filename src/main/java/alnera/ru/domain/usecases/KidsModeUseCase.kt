/*
 * Decides whether kids mode is offered, and builds the action that opens the kids player on the
 * first channel of the KIDS profile playlist.
 */
package alnera.ru.domain.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import javax.inject.Inject
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.utils.models.Configuration

class KidsModeUseCase @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val configuration: Configuration,
    private val conditionsData: ConditionsData,
) {

    fun getKidsModeAvailable(): LiveData<Boolean> {
        // Both the configuration flag and non-TV mode are needed; otherwise a LiveData fixed at
        // false is returned and the repository is never queried.
        return if (configuration.isKidsModeEnabled && !conditionsData.tvMode) {
            (
                playlistRepository
                    .isKidsChannelsAvailable()
            ).toLiveData()
        } else {
            MutableLiveData(false)
        }
    }

    fun openKidsPlayer(): Single<OpenData> {
        // An empty channel list maps to DoNothing instead of an error.
        return playlistRepository.getFirstChannelFromPlaylist(ProfileType.KIDS).map { channels ->
            return@map channels.firstOrNull()?.let { channel ->
                OpenData.OpenFirstKidsChannel(channel)
            } ?: OpenData.DoNothing
        }
    }
}

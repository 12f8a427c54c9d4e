/*
 * Decides whether to show the VPN dialog and also answers whether a VPN is active, which
 * OnboardingUseCase reuses when sending the profile. The dialog is emitted only when the user
 * allows it, the configuration enables it and a VPN transport is found.
 */
package alnera.ru.domain.usecases.onboarding

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration

class VpnDialogUseCase(
    private val connectivityManager: ConnectivityManager?,
    private val dialogsConfiguration: DialogsConfiguration,
    private val presetsRepository: PresetsRepository
) : BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        // Both creation and emission happen on the io scheduler, so the connectivity queries run
        // off the caller's thread.
        return Single.create { emitter ->
            if (
                presetsRepository.isVpnDialogAllowedByUser &&
                dialogsConfiguration.vpnDialogEnabled &&
                isVpnActive()
            ) {
                emitter.onSuccess(DialogData.Vpn())
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns false when there is no ConnectivityManager. On API 23 and up only the active network
     * is checked, and missing capabilities for it also yield false.
     */
    fun isVpnActive(): Boolean {
        connectivityManager?.let { manager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return manager.getNetworkCapabilities(manager.activeNetwork)
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
            } else {
                // The first network that reports capabilities decides the result
                manager.allNetworks.forEach { network ->
                    manager.getNetworkCapabilities(network)?.let { capabilities ->
                        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    }
                }
            }
        }

        return false
    }
}

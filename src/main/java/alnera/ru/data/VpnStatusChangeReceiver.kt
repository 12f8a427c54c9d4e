/*
 * Watches connectivity broadcasts and publishes whether the active network uses a VPN transport.
 * One shared instance is created through getInstance, and it registers itself while the process is
 * in the foreground and unregisters when it goes to the background, following the process
 * lifecycle. On the first broadcast the result is compared with the status saved from the last
 * session and published only if it differs; after that, each broadcast publishes and saves the
 * current status.
 */
package alnera.ru.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

import alnera.ru.domain.PresetsRepository

class VpnStatusChangeReceiver(
    private val applicationContext: Context,
    private val presetsRepository: PresetsRepository
) : BroadcastReceiver() {

    /**
     * Null means nothing has been published yet in this process; the public flow filters it out,
     * so collectors only ever see true or false.
     */
    private val _vpnConnectStatus = MutableStateFlow<Boolean?>(null)
    val vpnConnectStatus: Flow<Boolean> = _vpnConnectStatus.filterNotNull()

    companion object {
        private var vpnStatusChangeReceiver: VpnStatusChangeReceiver? = null

        // Only the first call creates the instance; later calls return it and their arguments are
        // not used.
        fun getInstance(
            applicationContext: Context,
            presetsRepository: PresetsRepository
        ): VpnStatusChangeReceiver {
            return vpnStatusChangeReceiver?.let {
                vpnStatusChangeReceiver
            } ?: run {
                vpnStatusChangeReceiver =
                    VpnStatusChangeReceiver(applicationContext, presetsRepository)
                vpnStatusChangeReceiver!!
            }
        }
    }

    /**
     * The observer is added as the instance is built, so registration follows the process from
     * creation: ON_START registers and ON_STOP unregisters.
     */
    init {
        val appLifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onAppBackground() {
                unregisterReceiver()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onAppForeground() {
                registerReceiver()
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    private fun registerReceiver() {
        // The filter matches only connectivity change broadcasts.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        applicationContext.registerReceiver(this, intentFilter)
    }

    private fun unregisterReceiver() {
        try {
            applicationContext.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // Triggered "Receiver not registered" exception
        }
    }

    /**
     * Does nothing below Android M, or when the active network has no capabilities.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.let {
                // Example: if the last session saved false and the VPN is now active, true is
                // published and saved; if both are true, nothing is published and the status stays
                // null, so the next broadcast is again checked against the saved value.
                if (_vpnConnectStatus.value == null) {
                    if (
                        presetsRepository.getLastSessionVpnStatus() != networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_VPN
                        )
                    ) {
                        _vpnConnectStatus.tryEmit(
                            networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_VPN
                            )
                        )

                        presetsRepository.saveLastSessionVpnStatus(
                            networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_VPN
                            )
                        )
                    }
                } else {
                    // Once a value has been published, every broadcast emits and saves; the
                    // StateFlow only passes on values that differ from the one it holds.
                    _vpnConnectStatus.tryEmit(
                        networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_VPN
                        )
                    )

                    presetsRepository.saveLastSessionVpnStatus(
                        networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_VPN
                        )
                    )
                }
            }
        }
    }

}

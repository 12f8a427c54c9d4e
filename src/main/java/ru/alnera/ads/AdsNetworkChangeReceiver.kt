package ru.alnera.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

/**
 * Follows the connectivity broadcasts and tells whether the active network goes through a VPN.
 * The first reading is the baseline: vpnConnectStatus emits only when the VPN state changes after
 * it, so the ad config is fetched again for the new network.
 */
class AdsNetworkChangeReceiver(private val applicationContext: Context) : BroadcastReceiver() {

    private val status = MutableStateFlow<Boolean?>(null)

    val vpnConnectStatus: Flow<Boolean> = status.filterNotNull().drop(1)

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return
        status.value = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}

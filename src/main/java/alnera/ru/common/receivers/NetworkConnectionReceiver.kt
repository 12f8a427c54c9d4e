/*
 * At construction it registers itself on the application context for connectivity broadcasts. Each
 * broadcast re-reads the active network into a state flow, so collectors first get the value now
 * and then each change.
 */
package alnera.ru.common.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the device has a connection: now, and as a flow that follows the system's connectivity broadcasts. */
@Suppress("DEPRECATION")
class NetworkConnectionReceiver(context: Context) : BroadcastReceiver() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Must stay below connectivityManager: initializers run in order, and isConnectedNow reads it.
     */
    private val _connected = MutableStateFlow(isConnectedNow)
    val connected: Flow<Boolean> = _connected

    val isConnectedNow: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnected == true

    init {
        context.applicationContext.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // StateFlow drops equal values, so a broadcast that changes nothing emits nothing.
        _connected.value = isConnectedNow
    }
}

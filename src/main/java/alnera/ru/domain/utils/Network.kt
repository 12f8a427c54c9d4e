package alnera.ru.domain.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.NetworkInterface

object Network {
    /**
     * The first address of the device's network interfaces that is not a loopback one, IPv4 or
     * IPv6 as asked; "" when there is none.
     */
    @JvmStatic
    fun getIPAddress(useIPv4: Boolean): String = try {
        NetworkInterface.getNetworkInterfaces().toList()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && (it is Inet4Address) == useIPv4 }
            ?.hostAddress?.substringBefore('%') ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The active connection: 0 none, 1 Wi-Fi or Ethernet (any other), 2 mobile. */
    @JvmStatic
    fun getConnectivityStatusString(context: Context): Int {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return 0
        return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) 2 else 1
    }
}

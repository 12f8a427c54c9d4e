package alnera.ru.domain.utils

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
}

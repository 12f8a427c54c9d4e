/*
 * Sorts the active connection into a NetworkType. Wi-Fi and Ethernet both count as WIFI, a
 * cellular link is refined by the telephony data network type, and no active network, or any other
 * transport, gives NONE.
 */
package alnera.ru.ctv.Others

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

class NetworkManager {
    companion object {
        /** The kind of the active connection, as the problem report and the fingerprint name it. */
        @Suppress("DEPRECATION")
        fun getType(context: Context): NetworkType {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NetworkType.NONE
            val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return NetworkType.NONE
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) return NetworkType.WIFI
            // A network with none of the three transports, such as Bluetooth tethering, reports
            // NONE.
            if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkType.NONE
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // Reading dataNetworkType can throw SecurityException without the phone-state
            // permission. That case, a null TelephonyManager (a null subject matches no branch)
            // and any unlisted type such as HSPA all fall to UMTS.
            return try {
                when (telephony?.dataNetworkType) {
                    TelephonyManager.NETWORK_TYPE_NR -> NetworkType.IMT
                    TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.LTE
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> NetworkType.GSM
                    else -> NetworkType.UMTS
                }
            } catch (e: SecurityException) {
                NetworkType.UMTS
            }
        }
    }
}

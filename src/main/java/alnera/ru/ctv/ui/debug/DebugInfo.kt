package alnera.ru.ctv.ui.debug

import android.net.Uri
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * What the problem report says about the server of [url]: its address, resolved when asked, and
 * its host name with the time of the report. Provider and location are not known from the address
 * alone and read as unknown.
 */
class DebugInfo(url: String) {
    private val host: String = Uri.parse(url).host.orEmpty()

    fun getIP(): String = try {
        InetAddress.getByName(host).hostAddress.orEmpty()
    } catch (e: Exception) {
        UNKNOWN
    }

    fun getServerNameWithTime(): String =
        "$host ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())}"

    fun getServiceProvider(): String = UNKNOWN

    fun getLocation(): String = UNKNOWN

    private companion object {
        const val UNKNOWN = "unknown"
    }
}

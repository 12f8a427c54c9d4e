package tv.alnera.authlime.u

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

/** The app's signature as the device payload carries it: SHA-256 of the signing certificate, or null when there is none. */
class T(private val context: Context) {
    @Suppress("DEPRECATION")
    fun gT(): String? {
        val signatures = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        val first = signatures?.firstOrNull() ?: return null
        return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(first.toByteArray()), Base64.NO_WRAP)
    }
}

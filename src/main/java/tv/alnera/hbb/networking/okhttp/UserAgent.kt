/*
 * Reads the default WebView user agent and returns it URL-encoded. If creating the WebView throws,
 * the failure is logged and an encoded empty string is returned.
 */
package tv.alnera.hbb.networking.okhttp

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import tv.alnera.lime_vast.utils.Logger

class UserAgent {
    fun getUserAgent(context: Context): String {
        val userAgentString: String = try {
            WebView(context).settings.userAgentString
        } catch (e: Exception) {
            Logger.log(e.localizedMessage ?: "getUserAgentException")
            ""
        }
        return Uri.encode(userAgentString)
    }
}

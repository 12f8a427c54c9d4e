/*
 * Reads the default user agent from a throwaway WebView and percent-encodes it; on any failure it
 * logs and returns an encoded empty string.
 */
package tv.alnera.lime_vast.okhttp

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import tv.alnera.lime_vast.utils.Logger

class UserAgent {

    fun getUserAgent(context: Context): String {
        return Uri.encode(try {
            WebView(context).settings.userAgentString
        } catch (e: Exception) {
            Logger.log(e.localizedMessage ?: "getUserAgentException")
            ""
        }
        )
    }
}

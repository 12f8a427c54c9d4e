package tv.alnera.lime_vast.utils

import android.util.Log

/** Log of the VAST module: every call goes to logcat. */
object Logger {
    fun log(message: String) {
        Log.d("lime_vast", message)
    }
}

package tv.alnera.adsmodule

import android.util.Log

/** Log of the ads module: every call goes to logcat under its tag. */
object LogD {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}

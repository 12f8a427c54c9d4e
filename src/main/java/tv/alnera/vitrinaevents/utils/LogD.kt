package tv.alnera.vitrinaevents.utils

import android.util.Log

/**
 * Log of the events module: every call goes to logcat under its tag.
 */
object LogD {
    fun d(tag: String, message: String) = Log.d(tag, message)

    fun e(tag: String, message: String) = Log.e(tag, message)

    fun i(tag: String, message: String) = Log.i(tag, message)

    fun w(tag: String, message: String) = Log.w(tag, message)
}

/*
 * Wraps android.util.Log in static methods, one per level, each passing tag and message straight
 * through; @JvmStatic lets Java call LogD.d(...) without going through Companion.
 */
package alnera.ru.domain.utils

import android.util.Log

/**
 * The app's log: android.util.Log under the given tag.
 */
class LogD {
    companion object {
        @JvmStatic
        fun d(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun i(tag: String, message: String) {
            Log.i(tag, message)
        }

        @JvmStatic
        fun v(tag: String, message: String) {
            Log.v(tag, message)
        }

        @JvmStatic
        fun w(tag: String, message: String) {
            Log.w(tag, message)
        }

        @JvmStatic
        @JvmOverloads
        fun e(tag: String, message: String, throwable: Throwable? = null) {
            Log.e(tag, message, throwable)
        }

        @JvmStatic
        fun getStackTraceString(throwable: Throwable?): String = Log.getStackTraceString(throwable)
    }
}

/*
 * Tags all messages with TAG and prefixes each with the calling class's simple name. Debug output
 * appears only when BuildConfig.IS_RC is set, while errors are always written.
 */
package com.dorsaren.core.utils

import com.dorsaren.core.BuildConfig

object Log {

    private val isDebugEnabled: Boolean = BuildConfig.IS_RC

    const val isErrorEnabled = true

    const val TAG = "TLPRT_ANDRD"

    // Inlined so that getName() reports the calling class
    inline fun d(message: () -> String) {
        if (!isDebugEnabled()) return

        android.util.Log.d(TAG, "${Thread.currentThread().name} ${getName(Throwable())}: ${message()}")
    }

    inline fun e(message: () -> String) {
        android.util.Log.e(TAG, "${getName(Throwable())} ${message()}")
    }

    /**
     * This overload is not inline, so the captured frame lies inside Log and Log's own name is
     * logged; the caller form adds the caller's class name instead.
     */
    fun d(message: String) = d { message }

    fun d(caller: Any, message: String) = d { "${caller.javaClass.simpleName} $message" }

    fun e(message: String) = e { message }

    fun e(caller: Any, message: String) = e { "${caller.javaClass.simpleName} $message" }

    fun exception(throwable: Throwable) = e { throwable.detailedMessage() }

    fun i(message: () -> String) {
        android.util.Log.d(TAG, message())
    }

    fun isDebugEnabled(): Boolean = isDebugEnabled

    fun getName(throwable: Throwable): String {
        // Takes the class of the top frame without its package; with no frames the result is
        // empty.
        return throwable.stackTrace.firstOrNull()?.className?.substringAfterLast(".").orEmpty()
    }
}

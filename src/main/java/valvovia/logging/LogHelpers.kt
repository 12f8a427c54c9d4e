package valvovia.logging

import com.dorsaren.core.utils.Log

/**
 * Simple class name of the code that logs through the SDK's [Log].
 */
fun Log.callerName(): String = Helpers.callerName(this)

/**
 * Log line parts of the Teleport SDK: the caller's class name after its Log object.
 */
object Helpers {
    /**
     * Simple class name of the code that called into these helpers; [log] is the SDK's log it goes to.
     */
    @Suppress("UNUSED_PARAMETER")
    fun callerName(log: Log): String =
        Throwable().stackTrace.getOrNull(1)?.className?.substringAfterLast('.').orEmpty()

    fun prefix(log: Log): String = callerName(log)

    fun logPrefix(log: Log): String = callerName(log)

    fun joinLogLine(thread: String, separator: Char, prefix: String, colon: String, message: String): String =
        "$thread$separator$prefix$colon$message"
}

package valvovia.logging

import com.dorsaren.core.utils.Log

/**
 * Simple class name of the code that logs through the SDK's [Log].
 */
fun Log.callerName(): String = callerAt(2)

internal fun callerAt(depth: Int): String =
    Throwable().stackTrace.getOrNull(depth)?.className?.substringAfterLast('.').orEmpty()

/**
 * Log line parts of the Teleport SDK: the caller's class name after its Log object.
 */
object Helpers {
    /**
     * Simple class name of the code that called into these helpers; [log] is the SDK's log it goes to.
     */
    @Suppress("UNUSED_PARAMETER")
    fun callerName(log: Log): String =
        callerAt(2)

    @Suppress("UNUSED_PARAMETER")
    fun prefix(log: Log): String = callerAt(2)

    @Suppress("UNUSED_PARAMETER")
    fun logPrefix(log: Log): String = callerAt(2)

    fun joinLogLine(thread: String, separator: Char, prefix: String, colon: String, message: String): String =
        "$thread$separator$prefix$colon$message"
}

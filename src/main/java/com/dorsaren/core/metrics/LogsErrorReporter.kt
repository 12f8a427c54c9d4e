/*
 * An error reporter whose two methods ignore their arguments and do nothing.
 */
package com.dorsaren.core.metrics

object LogsErrorReporter : ErrorReporter {
    override fun reportError(errorGroup: String, message: String) {}
    override fun reportError(errorGroup: String, message: String, throwable: Throwable) {}
}

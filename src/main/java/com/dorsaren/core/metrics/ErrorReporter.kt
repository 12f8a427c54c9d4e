/*
 * Declares error reporting by group and message, with an optional throwable.
 */
package com.dorsaren.core.metrics

interface ErrorReporter {
    fun reportError(errorGroup: String, message: String)
    fun reportError(errorGroup: String, message: String, throwable: Throwable)
}

/*
 * Makes the default error reporter pass every call on to LogsErrorReporter.
 */
package com.dorsaren.core.metrics

object DefaultErrorReporter : ErrorReporter by LogsErrorReporter

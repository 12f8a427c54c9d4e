package com.dorsaren.core.metrics

/**
 * Every ErrorReporter call is forwarded unchanged to LogsErrorReporter.
 */
internal object DefaultErrorReporter : ErrorReporter by LogsErrorReporter

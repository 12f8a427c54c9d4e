/*
 * Small shared helpers: a conditional transform, two ways of turning a Throwable into text,
 * quoting a string into a StringBuilder, and building a JSON string with Moshi.
 */
package com.dorsaren.core.utils

import com.squareup.moshi.JsonWriter
import java.io.PrintWriter
import java.io.StringWriter
import okio.Buffer

/**
 * When condition is false the receiver comes back unchanged and block never runs.
 */
inline fun <T> T.applyIf(condition: Boolean, block: T.() -> T): T {
    return if (condition) block() else this
}

/**
 * Gives the message and a newline, then the full printed trace.
 */
fun Throwable.detailedMessage(): String {
    val builder = StringBuilder()
    this.message?.let { builder.append(it).append('\n') }
    builder.append(getStackTraceString(this).takeIf { it.isNotEmpty() })
    return builder.toString()
}

/**
 * Gives only the frames, one per line, with no message.
 */
fun Throwable.detailedStacktrace(): String {
    val stackTraces = StringBuilder()
    this.stackTrace.forEach {
        stackTraces.append(it.toString()).append('\n')
    }
    return stackTraces.toString()
}

private fun getStackTraceString(t: Throwable): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw, false)
    t.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

fun StringBuilder.appendEscaped(str: String) = apply {
    append("\"")
    append(str)
    append("\"")
}

/**
 * block writes through a JsonWriter into an in-memory Okio Buffer, which is then read back as
 * UTF-8 and closed.
 */
inline fun writeJson(block: (JsonWriter) -> Unit): String {
    Buffer().use { output ->
        val writer = JsonWriter.of(output)
        block(writer)
        return output.readUtf8()
    }
}

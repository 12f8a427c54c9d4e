/*
 * Wraps a JSON string without parsing or checking it; EMPTY is an empty JSON object.
 */
package com.dorsaren.core.webview

class JsonValue(private val jsonString: String) {

    val rawJson: String
        get() = jsonString

    override fun toString(): String {
        return "JsonValue(value = $jsonString)"
    }

    companion object {
        val EMPTY = JsonValue("{}")
    }
}

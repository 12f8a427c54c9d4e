/*
 * Stands for an empty JSON object. toJson ignores Moshi and returns the fixed text.
 */
package com.dorsaren.core.webview

import com.squareup.moshi.Moshi

object EmptyJson : JsonRepresented {
    override fun toJson(moshi: Moshi): String {
        return toString()
    }

    override fun toString(): String {
        return "{}"
    }
}

package com.dorsaren.core.webview

import com.squareup.moshi.Moshi

internal interface JsonRepresented {

    /**
     * Returns the JSON text for this object, built with the adapters of the given Moshi instance.
     */
    fun toJson(moshi: Moshi): String
}

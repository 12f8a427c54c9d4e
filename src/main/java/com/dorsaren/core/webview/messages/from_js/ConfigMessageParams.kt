/*
 * Config message params holding a map of ints to ints; the factory decodes the whole source with
 * Moshi's adapter for this class.
 */
package com.dorsaren.core.webview.messages.from_js

import android.util.SparseIntArray

import com.squareup.moshi.Moshi

import okio.BufferedSource

data class ConfigMessageParams(val configs: SparseIntArray) :
    MessageParams {

    companion object Factory : MessageParamsFactory<ConfigMessageParams> {

        override fun create(moshi: Moshi, source: BufferedSource): ConfigMessageParams? {
            return moshi.adapter(ConfigMessageParams::class.java).fromJson(source)
        }
    }
}

/*
 * Holds settings pushed from JS as an int-keyed SparseIntArray. update reads three known keys and
 * applies the read timeout to OkHttpProvider. It publishes the values through volatile fields that
 * other threads read.
 */
package com.dorsaren.core.webview

import android.util.SparseIntArray
import com.dorsaren.core.OkHttpProvider
import com.dorsaren.core.webview.messages.from_js.ConfigMessageParams

class RemoteConfig {
    @Volatile
    var canRequestSegments: Boolean = true
        private set

    @Volatile
    var readTimeout: Long = 0
        private set

    @Volatile
    var useProgressiveRead: Boolean = false
        private set

    fun update(params: ConfigMessageParams) {

        val configs: SparseIntArray = params.configs

        // A missing key reads as 0 and keeps requests enabled; 1 or more disables them, so 1 gives
        // false.
        canRequestSegments = configs.get(BYPASS_CONFIG_INDEX, 0) < 1
        readTimeout = configs.get(READ_TIMEOUT_INDEX, 0).toLong()
        OkHttpProvider.setReadTimeout(readTimeout)
        // Only exactly 1 enables it; 2 or a missing key leaves it false.
        useProgressiveRead = configs.get(PROGRESSIVE_READ, 0) == 1
    }

    companion object {
        private const val BYPASS_CONFIG_INDEX = 98
        private const val READ_TIMEOUT_INDEX = 100
        private const val PROGRESSIVE_READ = 102

        fun getSupportConfigs(): Set<Int> {
            return setOf(
                BYPASS_CONFIG_INDEX,
                READ_TIMEOUT_INDEX,
                PROGRESSIVE_READ,
            )
        }
    }
}

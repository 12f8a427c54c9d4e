/*
 * Shares one OkHttpClient with a read timeout that starts at ten seconds; setReadTimeout replaces
 * the whole client.
 */
package com.dorsaren.core

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object OkHttpProvider {
    private const val DEFAULT_READ_TIMEOUT_MS = 10_000L

    /**
     * Volatile so other threads calling get see a replaced client.
     */
    @Volatile
    private var okHttpClient: OkHttpClient = createOkHttpClient(DEFAULT_READ_TIMEOUT_MS)

    fun get(): OkHttpClient = okHttpClient

    fun setReadTimeout(timeout: Long) {
        okHttpClient = createOkHttpClient(timeout)
    }

    private fun createOkHttpClient(readTimeout: Long): OkHttpClient = OkHttpClient.Builder()
        .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        .build()
}

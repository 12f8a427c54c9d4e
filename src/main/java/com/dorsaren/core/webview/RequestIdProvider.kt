/*
 * Gives out ids "0", "1", "2" and so on as strings, unique across threads.
 */
package com.dorsaren.core.webview

import java.util.concurrent.atomic.AtomicLong

class RequestIdProvider {

    private val currentRequestId = AtomicLong(0)

    val requestId: String
        get() = currentRequestId.getAndIncrement()
            .toString()
}

/*
 * Runs each request through the handler on a shared IO coroutine scope, blocking the caller until
 * the response arrives; release cancels the scope, then releases the handler.
 */
package com.dorsaren.core

import androidx.annotation.AnyThread

import com.dorsaren.core.http.RequestHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

class RequestsDispatcher(private val webViewRequestHandler: RequestHandler) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * This function executes blocking.
     * Consider to run it in a thread or coroutine.
     */
    @AnyThread
    @Throws(InterruptedException::class)
    fun execute(request: TeleportRequest): TeleportResponse = runBlocking {
        // After release has cancelled the scope, await throws a CancellationException instead of
        // running the handler.
        scope.async { webViewRequestHandler.execute(request) }.await()
    }

    @AnyThread
    fun release() {
        scope.cancel()
        webViewRequestHandler.release()
    }
}

/*
 * Answers a peering-mode message by resuming the waiting continuation with the mode from the
 * decoded params; nothing is stored or checked here.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.webview.messages.SendMessageContext
import com.dorsaren.core.webview.messages.from_js.PeeringModeResolveParams
import kotlin.coroutines.resume

class PeeringModeHandler : BaseResolveHandler<PeeringModeResolveParams>(PeeringModeResolveParams::class) {

    override suspend fun doHandle(context: SendMessageContext, resolveResult: PeeringModeResolveParams) {
        context.continuation.resume(resolveResult.mode)
    }

}

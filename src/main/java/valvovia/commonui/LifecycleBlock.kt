/*
 * Adapts a parameterless suspend block to a call that receives a scope, ignoring that scope.
 */
package valvovia.commonui

import kotlinx.coroutines.CoroutineScope

class LifecycleBlock(val block: suspend () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        block()
    }
}

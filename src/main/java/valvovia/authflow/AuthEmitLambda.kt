/*
 * Hands the stored callback to the checker's gp once a value arrives, then cancels the given
 * scope.
 */
package valvovia.authflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import tv.alnera.authlime.AuthChecker

internal class AuthEmitLambda(private val auth: AuthChecker, private val action: Function2<*, *, *>,
                              private val scope: CoroutineScope)
{

    fun emit(it: Boolean) {
        @Suppress("UNCHECKED_CAST") auth.gp(action as (String, Boolean) -> Unit)
        // The scope is cancelled only after gp has been called, so the callback is handed over
        // before collection stops.
        scope.cancel()
    }
}

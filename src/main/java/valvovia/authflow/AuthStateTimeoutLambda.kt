/*
 * Waits up to twenty seconds for the flow built from the checker's iW state and hands the callback
 * to gp on either path. A value goes through the emit helper, which calls gp and cancels the
 * scope. A timeout or upstream error lands in catch, which cancels, resets iW, then calls gp.
 */
package valvovia.authflow

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import tv.alnera.authlime.AuthChecker
import tv.alnera.authlime.AuthFilterFlow

internal class AuthStateTimeoutLambda(private val auth: AuthChecker,
                                      private val action: Function2<*, *, *>) {

    @OptIn(FlowPreview::class)
    suspend operator fun invoke(scope: CoroutineScope) {
        AuthFilterFlow(auth.iW)
            .timeout(20L.toDuration(DurationUnit.SECONDS))
            .catch {
                // Cancelling first is harmless here, because the next two lines don't suspend and
                // so still run.
                scope.cancel()
                auth.iW.value = false
                @Suppress("UNCHECKED_CAST") auth.gp(action as (String, Boolean) -> Unit)
            }
            .onEach {
                // A new helper is built for each value, but it cancels the scope on the first one.
                AuthEmitLambda(auth, action, scope).emit(it)
            }
            .collect()
    }
}

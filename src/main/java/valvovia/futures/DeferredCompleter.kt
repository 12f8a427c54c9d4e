/*
 * Acts as a completion handler that maps how a Deferred ended onto a CallbackToFutureAdapter
 * completer: cancelled, failed or done with a value.
 */
package valvovia.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

// Completes the future with the deferred's outcome once it has finished.
class DeferredCompleter<T>(
    private val completer: CallbackToFutureAdapter.Completer<T>,
    private val deferred: Deferred<T>
): (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        if(exception != null) {
            // Cancellation is checked first so that the future reports cancelled rather than
            // failed.
            if(exception is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(exception)
            }
        } else {
            // Reached only with a null cause; getCompleted throws if the deferred has not
            // finished, so the handler must run after completion.
            completer.set(deferred.getCompleted())
        }
    }
}

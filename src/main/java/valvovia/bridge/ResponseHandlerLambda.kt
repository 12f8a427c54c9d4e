package valvovia.bridge

import android.util.Log as AndroidLog
import androidx.compose.runtime.State
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.setIgnoreTrailingSlash
import valvovia.logging.Helpers

// Logs a failed sendMessage under the app's log tag.
fun logSendMessageError(error: Throwable) {
    // Keeps the TLPRT_ANDRD tag used by the other log lines in this package.
    AndroidLog.e("TLPRT_ANDRD", "${Helpers.callerName(Log)} sendMessage error: ${error.detailedMessage()}")
}

// Makes routing of this call ignore a trailing slash.
fun enableIgnoreTrailingSlash(call: ApplicationCall) {
    call.setIgnoreTrailingSlash(true)
}

// Calls the function currently held by the state.
fun invokeStateValue(stateValue: State<() -> Unit>) {
    // Reads value at call time, so the function currently stored runs.
    stateValue.value.invoke()
}

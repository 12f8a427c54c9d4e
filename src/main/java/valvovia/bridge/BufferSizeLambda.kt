package valvovia.bridge

import android.util.Log as AndroidLog
import com.dorsaren.core.utils.Log
import com.dorsaren.core.webview.messages.MessagesFacade
import valvovia.logging.Helpers

/**
 * Reads the buffer size from the facade's getter; logs and returns 0 on failure.
 */
fun BufferSizeLambda(messagesFacade: MessagesFacade): Long =
    try {
        (messagesFacade.bufferSizeGetter() as Number).toLong()
    } catch (e: Exception) {
        // A non-Number result fails the cast and is logged here too.
        AndroidLog.e("TLPRT_ANDRD", Helpers.callerName(Log) + " get buffer size error")
        // Callers cannot tell this failure value from a real size of 0.
        0L
    }

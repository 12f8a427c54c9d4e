package tv.alnera.vitrinaevents.utils

import okhttp3.Call
import okhttp3.Response

/**
 * Releases a finished request: closes its response and cancels the call.
 */
internal fun closeAll(call: Call, response: Response) {
    response.close()
    call.cancel()
}

@JvmName("closeAllOf")
internal fun Call.closeAll(response: Response) = closeAll(this, response)

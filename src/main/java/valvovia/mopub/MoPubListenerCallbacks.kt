/*
 * Supplies empty inline bodies for a MoPub response listener's response and network-error
 * callbacks; both ignore every argument.
 */
package valvovia.mopub

import com.mopub.network.MoPubNetworkError
import com.mopub.network.MoPubResponse

// Default no-op implementations of the listener callbacks
@Suppress("NOTHING_TO_INLINE")
object MoPubListenerCallbacks {
    inline fun onResponse(listener: MoPubResponse.Listener<*>, response: Any) {
    }

    inline fun onNetworkError(listener: MoPubResponse.Listener<*>, networkError: MoPubNetworkError) {
    }
}

package alnera.ru.domain.utils

import android.content.Context
import android.webkit.WebSettings
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlowable

class Utils {
    companion object {
        /**
         * False when the device has no working WebView, so asking for its user agent throws.
         */
        @JvmStatic
        fun isWebViewAvailable(context: Context): Boolean =
            try {
                WebSettings.getDefaultUserAgent(context)
                true
            } catch (e: Exception) {
                false
            }

        /**
         * The Flow's values as a Flowable, for the repositories that take Rx streams.
         */
        @JvmStatic
        fun <T : Any> mapToFlowable(flow: Flow<T>): Flowable<T> = flow.asFlowable()
    }
}

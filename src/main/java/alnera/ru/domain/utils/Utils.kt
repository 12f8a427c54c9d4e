package alnera.ru.domain.utils

import android.content.Context
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlowable

class Utils {
    companion object {
        @JvmStatic
        fun isWebViewAvailable(context: Context): Boolean =
            alnera.ru.ctv.Others.Utils.isWebViewAvailable(context)

        /**
         * The Flow's values as a Flowable, for the repositories that take Rx streams.
         */
        @JvmStatic
        fun <T : Any> mapToFlowable(flow: Flow<T>): Flowable<T> = flow.asFlowable()
    }
}

/*
 * Turns a receiver plus an operation code into one suspending two-argument call to one of several
 * unrelated methods, casting receiver and arguments to suit that code.
 */
package valvovia.bridge

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.recyclerview.widget.RecyclerView
import com.dorsaren.core.webview.JsMessage
import com.dorsaren.core.webview.messages.MessagesDispatcher
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonElementMarker

/**
 * Two-argument function reference; [operation] selects which method of [receiver] is called.
 */
class DispatchFunctionRef(private val receiver: Any, val operation: Int) {

    /**
     * Code 0 forwards the first argument to the dispatcher; the second is ignored.
     */
    constructor(dispatcher: MessagesDispatcher) : this(dispatcher, 0)

    suspend operator fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (operation) {
            0 -> (receiver as MessagesDispatcher).dispatch(arg1 as JsMessage)
            1 -> (receiver as RecyclerView).smoothScrollBy((arg1 as Number).toInt(), (arg2 as Number).toInt())
            2 -> (receiver as RecyclerView).scrollBy((arg1 as Number).toInt(), (arg2 as Number).toInt())
            // Codes outside 0 to 3 fall to the staggered grid state; a receiver or argument of the
            // wrong type throws ClassCastException.
            3 -> (receiver as JsonElementMarker).readIfAbsent(arg1 as SerialDescriptor, (arg2 as Number).toInt())
            else -> (receiver as LazyStaggeredGridState).fillNearestIndices((arg1 as Number).toInt(), (arg2 as Number).toInt())
        }
    }
}

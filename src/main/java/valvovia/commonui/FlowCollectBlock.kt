/*
 * Collects source until it completes, passing each emitted value to action in emission order.
 */
package valvovia.commonui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectBlock(
    val source: Flow<Any?>,
    val action: suspend (value: Any?) -> Unit,
) {
    suspend fun collect() {
        source.collect(FlowCollector(action))
    }
}

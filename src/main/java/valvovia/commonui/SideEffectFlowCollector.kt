/*
 * Feeds source through onEachSideEffect with action wrapped in SideEffectAction; the argumentless
 * collect at the end is what makes the flow run.
 */
package valvovia.commonui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import alnera.ru.common.ui.base.onEachSideEffect

class SideEffectFlowCollector(
    val source: Flow<Any?>,
    val action: suspend (Any?) -> Unit,
) {
    suspend fun collect() {
        source
            .onEachSideEffect(
                SideEffectAction(action)::invoke,
            )
            .collect()
    }
}

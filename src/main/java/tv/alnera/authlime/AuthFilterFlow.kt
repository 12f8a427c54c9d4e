package tv.alnera.authlime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

/**
 * The loading flag's values that say the running check has ended (the flag cleared).
 */
class AuthFilterFlow(private val loading: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        loading.filter { !it }.collect(collector)
}

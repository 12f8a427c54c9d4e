/*
 * Forwards each collected time diff into the repository's shared diff state.
 */
package alnera.ru.epg.repository

import kotlinx.coroutines.flow.FlowCollector

object TimeDiffCollector : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        EpgRepositoryImpl._timeDiffInMillis.emit(value)
    }
}

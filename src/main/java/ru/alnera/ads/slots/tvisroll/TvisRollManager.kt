package ru.alnera.ads.slots.tvisroll

import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.models.tvisData.TvisBlock

/** Hands the TVIS overlays of the channel's current programme to the TVIS manager. */
class TvisRollManager(private val repositoryManager: RepositoryManager) {

    suspend fun getTvisForChannel(): List<TvisBlock>? = repositoryManager.getTvisForChannel()
}

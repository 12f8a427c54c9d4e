/*
 * Collects the shared BlockPrison flow through a PrisonCleanupCollector that wraps the given
 * instance.
 */
package ru.alnera.ads

class BlockPrisonWatcher(private val blockPrison: RepositoryManager.BlockPrison) {
    suspend fun watch() {
        RepositoryManager.BlockPrison.flow.collect(PrisonCleanupCollector(blockPrison))
    }
}

package androidx.room

internal class SyncTablesLambda(private val tracker: TriggerBasedInvalidationTracker) {
    suspend operator fun invoke(transactor: Transactor) {
        if (transactor.inTransaction()) {
            // inside a transaction, do not attempt to synchronize
            return
        }
        val ops = tracker.observedTableStates.getTablesToSync()
        // short circuit if nothing to do
        if (ops != null) {
            transactor.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
                // All start and stop tracking steps share one immediate transaction, so they
                // commit or roll back together.
                SyncTablesTransactionLambda(ops, tracker, transactor).invoke()
            }
        }
    }
}
